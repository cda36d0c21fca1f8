package app.account

import android.app.Activity
import android.content.Intent
import android.view.View
import app.resources.ViewIds
import app.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.SynchronousSchedulers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Login error information, opened by its action through the manifest and Koin: one
 * choice opens the country and language selection through the app's action handlers (with the
 * sign-in below it, SelectLocaleActionHandler) and closes the screen, the other opens the
 * password reset and closes the screen only when that succeeds.
 */
@RunWith(RobolectricTestRunner::class)
class LoginErrorInfoTest {
    @get:Rule
    val schedulers = SynchronousSchedulers()

    private fun open(): Activity =
        AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_LOGIN_ERROR_INFORMATION"), settleMillis = 0)

    @Test
    fun countryChangeOpensLocaleSelectionAndCloses() {
        val screen = open()
        // it explains itself: its title, and each card's title and explanation above its button
        fun text(id: Int) = screen.findViewById<android.widget.TextView>(id).text.toString()
        assertEquals(listOf("Why can't I log in?", "Is your account in another country?", "Forgot your password?"), listOf(ViewIds.cardsTitle, ViewIds.subtitle, ViewIds.label).map(::text))
        assertTrue(listOf(ViewIds.description, ViewIds.hint).all { text(it).isNotEmpty() })

        screen.findViewById<View>(ViewIds.actionButton).performClick()
        AppHost.settle { screen.isFinishing }

        // the screens started, each once: a new task of the sign-in with the selection on top
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.toList()
        assertEquals(listOf("com.garrorio.evromex.ACTION_SELECT_LOCALE", "com.garrorio.evromex.ACTION_START_SIGN_IN"), started.map { it.action }.sorted())
        assertTrue(started.single { it.action == "com.garrorio.evromex.ACTION_START_SIGN_IN" }.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun passwordChangeClosesOnlyWhenTheResetSucceeds() {
        val screen = open()

        val button = screen.findViewById<View>(ViewIds.primaryButton)
        button.performClick()
        val cancelled = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.garrorio.evromex.ACTION_START_FORGOT_PASSWORD", cancelled.intent.action)
        shadowOf(screen).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, Intent())
        assertFalse(screen.isFinishing)
        button.performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        assertTrue(screen.isFinishing)
    }
}
