package app.action

import app.start.AppHost
import com.evromex.android.presentation.home.HomeActivity
import com.evromex.android.presentation.privacypolicy.PrivacyPolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Application's action handlers start the screens: the launcher's first run and the home action. */
@RunWith(RobolectricTestRunner::class)
class ActionRouterTest {

    @Test
    fun theLauncherOpensThePrivacyPolicyOnAFirstRun() {
        AppHost.startBackend()
        assertEquals(PrivacyPolicyActivity::class.java, AppHost.launch(AppHost.intent(), settleMillis = 4000).javaClass)
    }

    @Test
    fun theHomeActionOpensHome() {
        AppHost.startBackend()
        assertEquals(HomeActivity::class.java, AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_HOME"), settleMillis = 0).javaClass)
    }
}
