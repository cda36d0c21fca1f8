/*
 * Drives the privacy policy screen under Robolectric. Each test launches the activity through
 * AppHost with the policy action and taps Accept or Close through the scroll-content binding. It
 * then checks what the ProfileRepository from Koin's global context recorded and which actions
 * Started saw. Accepting makes click wait until the activity is finishing, because the follow-up
 * checks answer from a local backend on other threads; declining only idles the main looper. The
 * last test pushes new policy text to the backend over HTTP, asks the repository for the changed
 * tag, and removes the pushed policy from the backend's state afterwards.
 */
package app.privacypolicy2

import android.content.Intent
import app.SynchronousSchedulers
import app.details.PrivacyPolicyDetailInfo
import app.start.AppHost
import app.start.Started
import app.ui.binding3.ScrollContentBinding
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.presentation.privacypolicy.PrivacyPolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL

/** The privacy policy screen records the policy as seen and goes on with the first run. */
@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyTest {

    /**
     * JUnit needs a rule exposed as a public field or getter, so the Kotlin property puts the
     * annotation on its getter.
     */
    @get:Rule
    val schedulers = SynchronousSchedulers()

    /**
     * A getter, so each read goes to whatever Koin's global context holds at that moment rather
     * than to an instance captured before the app started.
     */
    private val profile get() = GlobalContext.get().get<ProfileRepository>()

    // Accepting runs the foreground checks, which read the home document from the stand-in.
    private val backend = AppHost.startBackend()

    /**
     * The default intent carries no extras, which is the first-run case the first and third tests
     * use.
     */
    private fun open(intent: Intent = AppHost.intent("com.garrorio.evromex.ACTION_START_PRIVACY_POLICY")): PrivacyPolicyActivity =
        AppHost.launch(intent, settleMillis = 0) as PrivacyPolicyActivity

    /**
     * Rebuilt on each access from the first child of the content frame, which is the view the
     * activity set as its content.
     */
    private val PrivacyPolicyActivity.binding get() = ScrollContentBinding.bind(findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))

    /**
     * Only the primary path waits on isFinishing; declining keeps the activity open, as the third
     * test asserts, so that condition would never become true there.
     */
    private fun PrivacyPolicyActivity.click(primary: Boolean) {
        (if (primary) binding.primaryButton else binding.secondaryButton).performClick()
        // Accepting waits for the foreground checks (the stand-in answers on OkHttp's threads).
        if (primary) AppHost.settle { isFinishing }
        // Runs work the click posted to the main thread, such as the dialog shown on declining.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun acceptingOnTheFirstRunRecordsThePolicyAndOpensTheAppTour() {
        val activity = open()
        // The policy's text comes first, then Accept and Close.
        with(activity.binding) { assertTrue(subtitleText.bottom <= primaryButton.top && primaryButton.bottom <= secondaryButton.top) }
        activity.click(primary = true)

        // With no detail extra the stored value is "Accepted"; the next test shows that an ETag
        // passed in the extra is stored instead.
        assertEquals("Accepted", profile.loadPrivacyPolicyETag().blockingGet())
        assertEquals(listOf("com.garrorio.evromex.ACTION_START_APP_TOUR"), Started.actions())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSignedInUserAcceptsAnUpdateAndIsBackWithoutANewScreen() {
        val intent = AppHost.intent("com.garrorio.evromex.ACTION_START_PRIVACY_POLICY")
            .putExtra("action data", PrivacyPolicyDetailInfo(isUserLoggedIn = true, eTag = "\"v2\""))
        val activity = open(intent)
        activity.click(primary = true)

        assertEquals("\"v2\"", profile.loadPrivacyPolicyETag().blockingGet())
        // An empty list means a signed-in user accepting an update starts no further screen and
        // only returns.
        assertEquals(emptyList<String>(), Started.actions())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun decliningAsksToCloseTheAppAndRecordsNothing() {
        val activity = open()
        activity.click(primary = false)

        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<android.widget.TextView>(android.R.id.message).text.startsWith("You can use the app only once you have accepted the privacy policy."))
        assertEquals("", profile.loadPrivacyPolicyETag().blockingGet())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun anUpdatedPolicyShowsTheTextTheServiceServes() {
        // The current policy is marked seen before the text changes, so the check below has a
        // recorded tag to differ from.
        profile.setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
        val put = URL(backend.baseUrl() + "/profile/privacy-policy-text").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        // The nanosecond time makes each run push text unlike any earlier one.
        put.outputStream.use { it.write("<p>Policy of ${System.nanoTime()}</p>".toByteArray()) }
        assertEquals(204, put.responseCode)
        try {
            // The !! fails the test if the repository reports no update.
            val eTag = profile.checkPrivacyPolicyUpdated().blockingGet()!!
            val intent = AppHost.intent("com.garrorio.evromex.ACTION_START_PRIVACY_POLICY")
                .putExtra("action data", PrivacyPolicyDetailInfo(isUserLoggedIn = true, eTag = eTag))

            val text = open(intent).binding.subtitleText
            // The text arrives asynchronously from the backend, so the test settles on the pushed
            // prefix; the assertion below prints the shown text if it never arrives.
            AppHost.settle { text.text.startsWith("Policy of ") }

            assertTrue(text.text.toString(), text.text.startsWith("Policy of "))
        } finally {
            // Inside finally, so even a failed assertion removes the pushed policy from the
            // backend's profile state.
            backend.state("profile").remove("privacy policy")
        }
    }
}
