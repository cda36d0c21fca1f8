package app.account

import android.view.View
import android.widget.TextView
import app.resources.ViewIds
import app.start.AppHost
import app.start.Started
import com.evromex.android.accountweb.presentation.login.legacy.LoginLegacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.domain.ObserveNotificationCenterItemsFromDbUseCase
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowLooper

/**
 * The login screen, opened by the launcher's action through the manifest and Koin: a
 * phone number and password that the stand-in holds open home, a wrong password shows the error
 * panel and stays, and a new user who may not be notified finds the notification set-up item in the
 * notification centre (a login handler); the locale button opens the country choice over the sign-in. The
 * app's own action handlers start the next screen.
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    @Before
    fun setUp() {
        AppHost.startBackend()
        // What the manifest's startup provider does on a device: logging in and out schedules and cancels the periodic syncs.
        androidx.startup.AppInitializer.getInstance(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
    }

    /** Runs the main looper until [done] holds: the sign-in answers on OkHttp's thread and comes back to the main one. */
    private fun logIn(phone: String, password: String): LoginLegacyActivity {
        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_LOGIN"), settleMillis = 0) as LoginLegacyActivity
        val errorPanel = screen.findViewById<View>(ViewIds.includedPanel)
        AppHost.settle { errorPanel.visibility != View.VISIBLE }
        screen.presenter.onUsernameChanged(phone)
        screen.presenter.onPasswordChanged(password)
        screen.findViewById<View>(ViewIds.secondButton).performClick()
        AppHost.settle { shadowOf(screen).peekNextStartedActivity() != null || errorPanel.visibility == View.VISIBLE }
        return screen
    }

    @Test
    fun phoneAndPasswordOfAnAccountOpenHome() {
        AccountBackend().register("13800000011", "secret-11")

        val screen = logIn("13800000011", "secret-11")

        assertEquals(listOf("com.garrorio.evromex.ACTION_START_HOME"), Started.actions())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun wrongPasswordIsRefusedAndShowsTheErrorPanel() {
        AccountBackend().register("13800000012", "secret-12")

        val screen = logIn("13800000012", "wrong")

        assertEquals(emptyList<String>(), Started.actions())
        assertFalse(screen.isFinishing)
        assertEquals(View.VISIBLE, screen.findViewById<View>(ViewIds.includedPanel).visibility)
        assertEquals("Wrong phone number or password", screen.findViewById<TextView>(ViewIds.messageTitle).text.toString())
        // The phone and password fields come first, the Log in button after them.
        val fields = screen.findViewById<View>(ViewIds.composeView)
        assertTrue(fields.height > 0 && screen.findViewById<View>(ViewIds.secondButton).top >= fields.bottom)
    }

    @Test
    fun localeButtonOpensTheCountryChoiceOnTopOfTheSignIn() {
        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_LOGIN"), settleMillis = 0)

        screen.findViewById<View>(ViewIds.fourthAction).performClick()

        assertEquals("com.garrorio.evromex.ACTION_SELECT_LOCALE", Started.next()?.action)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun debugMenuItemOpensTheDebugMenu() {
        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_LOGIN"), settleMillis = 0)
        val menu = RoboMenu(screen)
        screen.onCreateOptionsMenu(menu)

        screen.onOptionsItemSelected(menu.findItem(accountweb.R.id.debug_menu))

        assertEquals("com.garrorio.evromex.ACTION_START_DEBUG_MENU", Started.next()?.action)
    }

    @Test
    fun aNewUserWhoMayNotBeNotifiedFindsTheSetUpItemInTheNotificationCentre() {
        AccountBackend().register("13800000013", "secret-13")

        logIn("13800000013", "secret-13")

        val items = GlobalContext.get().get<ObserveNotificationCenterItemsFromDbUseCase>().observe().blockingFirst()
        assertEquals(listOf("Turn on notifications" to "evromex://notifications/permission"), items.map { it.title to it.link })
    }
}
