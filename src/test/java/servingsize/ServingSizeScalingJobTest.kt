package servingsize

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.account.AccountBackend
import app.auth.subscription.LoadSubscriptionUseCase
import app.di4.ActionDispatcher
import app.di4.DetailId
import app.order.OrderStatus
import app.start.AppHost
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.garrorio.evromex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recipedetails.ServingSizeDetailInfo

/**
 * The recipe detail's scaling action (ACTION_START_SERVING_SIZE_SCALING_EXPLANATION, dispatched
 * with the recipe's serving-size info as the detail presenter does) opens the scaling explanation
 * through the app's action handlers; for a subscriber under the created recipes' limit it shows the
 * explanation, and "scale" opens the created recipes' scaling of that recipe.
 */
@RunWith(RobolectricTestRunner::class)
class ServingSizeScalingJobTest {

    @Test
    fun aSubscriberSeesTheExplanationAndScalesTheRecipeIntoTheCreatedRecipes() {
        val backend = AppHost.startBackend()
        // Only the test marks the member's order paid; the order service's stand-in answers unpaid.
        backend.state("pay orders")["order-r11"] = mutableMapOf<String, Any>("user" to "13800007111", "orderStatus" to OrderStatus.PAID.ordinal)
        AccountBackend().registerAndLogIn("13800007111", "secret-7111")
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        GlobalContext.get().get<LoadSubscriptionUseCase>().execute(true).blockingGet()
        // Opened from a screen of the app (home), as the recipe detail screen opens it.
        val home = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_HOME"), settleMillis = 0)
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), home)
            .dispatchAction("com.garrorio.evromex.ACTION_START_SERVING_SIZE_SCALING_EXPLANATION", ServingSizeDetailInfo("r-scale", 7, null, true))
            .blockingAwait()
        val intent = shadowOf(home).nextStartedActivity
        val screenClass = home.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals("com.evromex.android.recipe.presentation.servingsize.scaling.ServingSizeScalingExplanationActivity", screenClass)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(screenClass) as Class<Activity>, intent).setup().get()
        AppHost.settle { screen.findViewById<View>(R.id.actionsLayout).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.footerFrame).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.contentFrame).visibility)
        fun word(button: Int) = screen.findViewById<View>(button).findViewById<TextView>(R.id.text).text.toString()
        assertEquals(listOf("Scale the recipe", "Cancel"), listOf(word(R.id.secondaryButton), word(R.id.actionButton)))

        screen.findViewById<View>(R.id.secondaryButton).performClick()
        var opened: android.content.Intent? = null
        AppHost.settle { shadowOf(screen).nextStartedActivity?.also { opened = it } != null }
        assertEquals("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_RECIPE_SCALING", opened!!.action)
        assertEquals("r-scale", opened!!.getParcelableExtra<DetailId>("action data")!!.id)
    }
}
