package app.account

import android.accounts.AccountManager
import android.content.Context
import android.view.View
import app.di4.ResetUPInfo
import app.start.AppHost
import app.start.Started
import app.ui.extensions.createActionIntent
import androidx.test.core.app.ApplicationProvider
import authdata.AccountManagerRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.SynchronousSchedulers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The password-reset success screen, opened by its action through the manifest
 * and Koin: after a reset from the profile's account settings its button logs out (the
 * app's logout handlers end the session, then its action handlers open the login screen); after a
 * reset from the login screen it only closes.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordSuccessTest {
    @get:Rule
    val schedulers = SynchronousSchedulers()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    private fun accounts() = AccountManager.get(context).getAccountsByType(AccountManagerRepositoryImpl.ACCOUNT_TYPE).toList()

    /** Signs [phone] in and confirms its reset on the screen. */
    private fun confirm(phone: String, type: String?) = AppHost.startBackend().let {
        AccountBackend().registerAndLogIn(phone, "secret-$phone")
        AppHost.launch(
            context.createActionIntent("com.garrorio.evromex.ACTION_START_RESET_PASSWORD_SUCCESS", ResetUPInfo(phone, "", type)),
            settleMillis = 0
        )
    }.also {
        it.findViewById<View>(com.garrorio.evromex.R.id.button).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun afterResetFromProfileTheButtonLogsOutAndOpensLogin() {
        val screen = confirm("13800000009", "SubProfile")

        assertEquals("com.garrorio.evromex.ACTION_START_LOGIN", Started.next()?.action)
        assertEquals(emptyList<Any>(), accounts())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun afterResetFromLoginTheButtonOnlyCloses() {
        val screen = confirm("13800000008", null)

        assertEquals(emptyList<String>(), Started.actions())
        assertEquals(1, accounts().size)
        assertTrue(screen.isFinishing)
    }
}
