package app.action

import android.content.Intent
import android.view.ViewGroup
import app.start.AppHost
import app.ui.binding3.ScrollContentBinding
import com.evromex.android.presentation.onboarding.OnboardingActivity
import com.evromex.android.presentation.home.HomeActivity
import com.evromex.android.presentation.privacypolicy.PrivacyPolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The Application's action handlers start the screens: the launcher's first run (the privacy policy, then the app tour) and the home action. */
@RunWith(RobolectricTestRunner::class)
class ActionRouterTest {

    @Test
    fun theLauncherOpensThePrivacyPolicyOnAFirstRunAndAcceptingItTheAppTour() {
        AppHost.startBackend()
        val policy = AppHost.launch(AppHost.intent(), settleMillis = 4000)
        assertEquals(PrivacyPolicyActivity::class.java, policy.javaClass)

        ScrollContentBinding.bind(policy.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).primaryButton.performClick()
        var next: Intent? = null
        val end = System.currentTimeMillis() + 60_000
        while (next == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            next = shadowOf(policy).nextStartedActivity
        }
        assertEquals(OnboardingActivity::class.java, AppHost.launch(next!!, settleMillis = 0).javaClass)
    }

    @Test
    fun theHomeActionOpensHome() {
        AppHost.startBackend()
        assertEquals(HomeActivity::class.java, AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_HOME"), settleMillis = 0).javaClass)
    }
}
