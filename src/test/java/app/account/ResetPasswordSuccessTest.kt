package app.account

import android.content.Context
import android.os.Parcelable
import android.view.View
import app.di4.ActionDispatcher
import app.di4.ResetUPInfo
import app.listener.KeyValueListener
import app.start.AppHost
import app.ui.extensions.createActionIntent
import androidx.test.core.app.ApplicationProvider
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import app.SynchronousSchedulers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The password-reset success screen (end of job A8), opened by its action through the manifest
 * and Koin: after a reset from the profile's account settings its button logs out (job A11: every
 * logout handler clears its data, then the login screen opens); after a reset from the login
 * screen it only closes. The app's action and logout handlers are not in the build yet: recorders
 * stand in for them.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordSuccessTest {
    @get:Rule
    val schedulers = SynchronousSchedulers()

    private val events = mutableListOf<String>()
    private val recorder = object : ActionDispatcher.ActionHandler {
        override fun handle(context: Context?, rxBroadcast: ActionDispatcher, actionId: String, intent: Parcelable?, value: Int?, extra: Int): Completable =
            Completable.fromAction { events += actionId }
    }
    private val store = object : KeyValueListener {
        override fun clear(): Completable = Completable.fromAction { events += "cleared" }
    }

    @Before
    fun setUp() {
        loadKoinModules(module {
            single(named("action handlers")) { listOf(recorder) }
            single(named("logout handlers")) { listOf(store) }
        })
    }

    private fun confirm(type: String?) = AppHost.launch(
        ApplicationProvider.getApplicationContext<Context>()
            .createActionIntent("com.garrorio.evromex.ACTION_START_RESET_PASSWORD_SUCCESS", ResetUPInfo("13800000009", "", type)),
        settleMillis = 0
    ).also {
        it.findViewById<View>(com.garrorio.evromex.R.id.button).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun afterResetFromProfileTheButtonLogsOutAndOpensLogin() {
        val screen = confirm("SubProfile")

        assertEquals(listOf("cleared", "com.garrorio.evromex.ACTION_START_LOGIN"), events)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun afterResetFromLoginTheButtonOnlyCloses() {
        val screen = confirm(null)

        assertEquals(emptyList<String>(), events)
        assertTrue(screen.isFinishing)
    }
}
