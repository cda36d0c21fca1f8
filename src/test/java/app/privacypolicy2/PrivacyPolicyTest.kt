package app.privacypolicy2

import android.content.Intent
import app.RecordedActions
import app.SynchronousSchedulers
import app.details.PrivacyPolicyDetailInfo
import app.start.AppHost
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

/** H9: the privacy policy screen records the policy as seen and goes on with the first run. */
@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyTest {

    @get:Rule
    val schedulers = SynchronousSchedulers()

    @get:Rule
    val actions = RecordedActions()

    private val profile get() = GlobalContext.get().get<ProfileRepository>()

    private fun open(intent: Intent = AppHost.intent("com.garrorio.evromex.ACTION_START_PRIVACY_POLICY")): PrivacyPolicyActivity =
        AppHost.launch(intent, settleMillis = 0) as PrivacyPolicyActivity

    private fun PrivacyPolicyActivity.click(primary: Boolean) {
        val binding = ScrollContentBinding.bind(findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        (if (primary) binding.primaryButton else binding.secondaryButton).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun acceptingOnTheFirstRunRecordsThePolicyAndOpensTheAppTour() {
        val activity = open()
        activity.click(primary = true)

        assertEquals("Accepted", profile.loadPrivacyPolicyETag().blockingGet())
        assertEquals(listOf("com.garrorio.evromex.ACTION_START_APP_TOUR"), actions.started.map { it.first })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSignedInUserAcceptsAnUpdateAndIsBackWithoutANewScreen() {
        val intent = AppHost.intent("com.garrorio.evromex.ACTION_START_PRIVACY_POLICY")
            .putExtra("action data", PrivacyPolicyDetailInfo(isUserLoggedIn = true, eTag = "\"v2\""))
        val activity = open(intent)
        activity.click(primary = true)

        assertEquals("\"v2\"", profile.loadPrivacyPolicyETag().blockingGet())
        assertEquals(emptyList<String>(), actions.started.map { it.first })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun decliningAsksToCloseTheAppAndRecordsNothing() {
        val activity = open()
        activity.click(primary = false)

        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        assertEquals("", profile.loadPrivacyPolicyETag().blockingGet())
        assertTrue(!activity.isFinishing)
    }
}
