package presentation.debug

import android.content.Intent
import app.start.AppHost
import com.evromex.android.presentation.debug.DebugMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper

/** The debug menu (D1) as the login screen opens it: its menu item, through the app's action handlers and the manifest. */
@RunWith(RobolectricTestRunner::class)
class DebugMenuEntryTest {

    @Test
    fun loginScreensDebugMenuItemOpensTheDebugMenu() {
        val login = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_LOGIN"), 0)

        login.onOptionsItemSelected(RoboMenuItem(accountweb.R.id.debug_menu))
        var started: Intent? = null
        val end = System.currentTimeMillis() + 30_000
        while (started == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            started = shadowOf(login.application).nextStartedActivity ?: null.also { Thread.sleep(20) }
        }
        val screen = login.packageManager.resolveActivity(started!!, 0)!!.activityInfo.name
        assertEquals(DebugMenuActivity::class.java.name, screen)
    }
}
