package app.account

import android.view.View
import app.start.AppHost
import com.evromex.android.accountweb.presentation.login.ForgotPasswordActivity
import com.evromex.android.foundation.domain.profile.ProfileRepository
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import app.resources.ViewIds

/**
 * Forgot password, opened by its action through the manifest and Koin: the reset button
 * stays off until the name is a phone number or an email, then asks the profile service to reset
 * that account's password and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    @Test
    fun aValidNameAsksForTheResetThenTheScreenCloses() {
        val backend = AppHost.startBackend()
        AccountBackend().register("13800000041", "secret-41")
        // The app reads its home documents once the privacy policy was seen (the launcher's check).
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_FORGOT_PASSWORD"), settleMillis = 0) as ForgotPasswordActivity
        val button = screen.findViewById<View>(ViewIds.primaryButton)

        screen.presenter.onUserNameChanged("no name")
        assertFalse(button.isEnabled)
        screen.presenter.onUserNameChanged("13800000041")
        button.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (!screen.isFinishing && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertTrue(backend.state("profile password resets").containsKey("13800000041"))
        assertTrue(screen.isFinishing)
    }
}
