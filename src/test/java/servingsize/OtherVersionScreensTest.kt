/*
 * Opens two screens directly by class name and checks what they show. The first test sets up a
 * member with a paid order, a loaded subscription and two recipes in one portion cluster. It
 * checks that both sizes are listed and that tapping one opens that recipe. The second passes a
 * versions extra and checks each row's visibility and enabled state, and that confirming closes
 * the screen.
 */
package servingsize

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.account.AccountBackend
import app.auth.subscription.LoadSubscriptionUseCase
import app.di4.DetailId
import app.order.OrderStatus
import app.start.AppHost
import app.ui.extensions.createActionIntent
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.recipe.presentation.servingsize.ServingSizeOptionsActivity
import com.evromex.android.recipe.presentation.tmversion.TMCompatibleVersionsActivity
import com.garrorio.evromex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recipedetails.ServingSizeDetailInfo

/**
 * The screens of another version that are declared without an action (nothing in this version
 * starts them): the serving-size options and the compatible versions.
 */
@RunWith(RobolectricTestRunner::class)
class OtherVersionScreensTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Walks the tree depth-first, pre-order. A group comes before its children, and a leaf view is
     * a one-item list.
     */
    private fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    /**
     * isShown is false when the view or any of its ancestors is hidden, so only visible text is
     * collected.
     */
    private fun shownTexts(activity: Activity): List<String> =
        views(activity.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Every recipe built here joins cluster "cluster-stew" of type portion and names itself as the
     * cluster default. Only the id and the portions differ.
     */
    private fun recipe(id: String, portions: Double) = mapOf(
        "id" to id, "title" to "Stew", "difficulty" to "easy",
        "servingSize" to mapOf("quantity" to mapOf("value" to portions), "unitNotation" to "portions"),
        "language" to "en", "locale" to "en-GB",
        "variantCluster" to listOf(mapOf("uid" to "cluster-stew", "clusterType" to "portion", "clusterDefaultId" to id)),
    )

    /** A member sees the sizes of the recipe's cluster, and a tapped size opens its recipe. */
    @Test
    fun aMemberSeesTheClustersSizesAndATappedOneOpensItsRecipe() {
        val backend = AppHost.startBackend()
        backend.state("recipes")["r-four"] = recipe("r-four", 4.0)
        // Together with "r-four", this gives the cluster the sizes 2 and 4.
        backend.state("recipes")["r-two"] = recipe("r-two", 2.0)
        // Only the test marks the member's order paid; the order service's stand-in answers unpaid.
        backend.state("pay orders")["order-r10"] = mutableMapOf<String, Any>("user" to "13800000310", "orderStatus" to OrderStatus.PAID.ordinal)
        // The registered user is the same one the paid order names.
        AccountBackend().registerAndLogIn("13800000310", "secret-310")
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        // The subscription is loaded and awaited before the screen starts.
        GlobalContext.get().get<LoadSubscriptionUseCase>().execute(true).blockingGet()

        val info = ServingSizeDetailInfo("r-four", 0, "cluster-stew", true, servingSize = 4, hasVariants = true)
        // The action "x" is arbitrary. setClassName picks the screen, and settleMillis 0 leaves
        // the waiting to the explicit settle below.
        val screen = AppHost.launch(context.createActionIntent("x", info).setClassName(context, ServingSizeOptionsActivity::class.java.name), settleMillis = 0)
        // The sizes are stored as 2.0 and 4.0 and are expected to show as "2" and "4".
        AppHost.settle { shownTexts(screen).containsAll(listOf("2", "4")) }
        // The shown texts are the failure message, so a failing run lists what was on screen.
        assertTrue(shownTexts(screen).toString(), shownTexts(screen).containsAll(listOf("2", "4")))

        // The click goes to the size text's parent, the row that holds the text.
        views(screen.window.decorView).first { it is TextView && it.text.toString() == "2" }.let { (it.parent as View).performClick() }
        var opened: Intent? = null
        // nextStartedActivity consumes the recorded start, so `also` keeps it in opened.
        AppHost.settle { shadowOf(screen).nextStartedActivity?.also { opened = it } != null }
        assertEquals("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", opened!!.action)
        // Only the part before '?' is compared, so any query on the id does not matter.
        assertEquals("r-two", opened!!.getParcelableExtra<DetailId>("action data")!!.id.substringBefore('?'))
    }

    /** The versions of the extra are highlighted, the CS rows hidden without a CS model; OK closes. */
    @Test
    fun theCompatibleVersionsAreHighlightedAndConfirmCloses() {
        AppHost.startBackend()
        // The extra lists TM6 and TM5.
        val intent = Intent().setClassName(context, TMCompatibleVersionsActivity::class.java.name).putExtra("tm versions", "TM6, TM5")
        val screen = AppHost.launch(intent, settleMillis = 0)
        // Two CS rows first, then the rows for 6, 5 and 31. The expected lists below follow this
        // order.
        val rows = listOf(R.id.tmVersion6Cs, R.id.tmVersion5Cs, R.id.tmVersion6, R.id.tmVersion5, R.id.tmVersion31).map { screen.findViewById<View>(it) }

        // Both CS rows are hidden, and the three plain rows are visible.
        assertEquals(listOf(false, false, true, true, true), rows.map { it.visibility == View.VISIBLE })
        // Only the versions named in the extra are enabled: TM6 and TM5, not TM31.
        assertEquals(listOf(true, true, false), rows.drop(2).map { it.isEnabled })
        screen.findViewById<View>(R.id.confirmButton).performClick()
        assertTrue(screen.isFinishing)
    }
}
