package app.action

import android.app.Activity
import android.content.Intent
import app.di4.ActionDispatcher
import app.di4.DeeplinkReceiverDetailInfo
import app.di4.DetailId
import app.di4.getActionData
import app.start.AppHost
import com.evromex.android.foundation.domain.profile.ProfileRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A link handed on as ACTION_START_DEEPLINK to the app's action handlers opens the screen that its route names. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    /** The screen that the link opens (on top of those started with it). */
    private fun open(link: String): Intent {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActionDispatcher(getKoin().get(named("action handlers")), activity)
            .dispatchAction("com.garrorio.evromex.ACTION_START_DEEPLINK", DeeplinkReceiverDetailInfo(link, validToken = true))
            .blockingAwait()
        return generateSequence { shadowOf(activity).nextStartedActivity }.last()
    }

    @Test
    fun routedLinksStartTheirScreens() {
        AppHost.startBackend()
        AppHost.appTask()
        // The home documents (the market hosts, the toggles) load once the privacy policy was seen.
        getKoin().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()

        val recipe = open("https://example.org/recipes/recipe/r1")
        assertEquals("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL" to DetailId("r1"), recipe.action to recipe.extras?.getActionData())
        assertEquals(
            listOf("com.garrorio.evromex.ACTION_START_MY_WEEK", "com.garrorio.evromex.ACTION_START_PROFILE_MEMBERSHIP"),
            listOf("https://example.org/my-week", "https://example.org/profile/membership").map { open(it).action }
        )
    }
}
