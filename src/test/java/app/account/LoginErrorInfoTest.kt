package app.account

import android.app.Activity
import android.content.Intent
import android.content.Context
import android.os.Parcelable
import android.view.View
import app.di4.ActionDispatcher
import io.reactivex.rxjava3.core.Completable
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.resources.ViewIds
import app.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import app.SynchronousSchedulers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Login error information (job A9), opened by its action through the manifest and Koin: one
 * choice opens the country and language selection and closes the screen, the other opens the
 * password reset and closes the screen only when that succeeds. The app's action handlers are not
 * in the build yet: a recorder stands in for them.
 */
@RunWith(RobolectricTestRunner::class)
class LoginErrorInfoTest {
    @get:Rule
    val schedulers = SynchronousSchedulers()

    private val actions = mutableListOf<String>()
    private val recorder = object : ActionDispatcher.ActionHandler {
        override fun handle(context: Context?, rxBroadcast: ActionDispatcher, actionId: String, intent: Parcelable?, value: Int?, extra: Int): Completable =
            Completable.fromAction { actions += actionId }
    }

    @Before
    fun setUp() {
        loadKoinModules(module { single(named("action handlers")) { listOf(recorder) } })
    }

    private fun open(): Activity =
        AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_LOGIN_ERROR_INFORMATION"), settleMillis = 0)

    @Test
    fun countryChangeOpensLocaleSelectionAndCloses() {
        val screen = open()

        screen.findViewById<View>(ViewIds.actionButton).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("com.garrorio.evromex.ACTION_SELECT_LOCALE"), actions)
        assertTrue(screen.isFinishing)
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
