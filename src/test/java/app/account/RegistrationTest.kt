/*
 * Runs the SMS registration flow end to end under Robolectric, against the backend that AppHost
 * starts. A registration action carrying a phone number is dispatched through the Koin-registered
 * action handlers, and the intent they start is launched as the registration screen. The test
 * reads the sent code from the backend's state, submits it, sets a password on the next page, then
 * follows the success screen to home. Each step waits with AppHost.settle until the backend or the
 * screen shows the request's result.
 */
package app.account

import android.app.Activity
import android.content.Context
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ViewFlipper
import app.di4.ActionDispatcher
import app.di4.DetailId
import app.start.AppHost
import com.evromex.android.accountweb.presentation.login.registration.RegisterActivity
import com.evromex.android.accountweb.presentation.login.registration.RegisterSuccessActivity
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.garrorio.evromex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Registering by SMS: a web page's hand-off (ACTION_START_REGISTRATION with the phone
 * number) opens the SMS form through the action handlers, the manifest and Koin; the code the
 * stand-in sent, then a password, register the account, and the success screen signs in and
 * opens home.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    @Test
    fun theWebPagesPhoneNumberRegistersBySmsThenTheSuccessScreenSignsIn() {
        val backend = AppHost.startBackend()
        // What the manifest's startup provider does on a device: signing in schedules the periodic syncs.
        AppInitializer.getInstance(ApplicationProvider.getApplicationContext<Context>()).initializeComponent(WorkManagerInitializer::class.java)
        // The app loads its auth document only once the privacy policy was accepted, and the
        // success screen's sign-in needs it.
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        AppHost.appTask()
        // A bare activity to dispatch from; its shadow records the intent the handlers start.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // blockingAwait makes sure the handlers have started the screen before nextStartedActivity
        // is read below.
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), from)
            .dispatchAction("com.garrorio.evromex.ACTION_START_REGISTRATION", DetailId("13800000961")).blockingAwait()
        val screen = AppHost.launch(shadowOf(from).nextStartedActivity, settleMillis = 0) as RegisterActivity
        // The DetailId's phone number arrives prefilled in the form.
        assertEquals("13800000961", screen.findViewById<EditText>(R.id.etPhone).text.toString())

        screen.findViewById<View>(R.id.tvSendSms).performClick()
        // Sending stores the code under the phone number in the backend's "auth sms codes", so the
        // test can type back exactly what was sent.
        AppHost.settle { backend.state("auth sms codes").containsKey("13800000961") }
        screen.findViewById<EditText>(R.id.etCode).setText(backend.state("auth sms codes")["13800000961"] as String)
        screen.findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        screen.findViewById<View>(R.id.btnRegister).performClick()
        // The flipper's second child (index 1) is the password page, shown only after the code was
        // accepted.
        AppHost.settle { screen.findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild == 1 }
        screen.findViewById<EditText>(R.id.etNewPassword).setText("secret961")
        screen.findViewById<EditText>(R.id.etConfirmPassword).setText("secret961")
        screen.findViewById<View>(R.id.btnSetPassword).performClick()
        AppHost.settle { shadowOf(screen).peekNextStartedActivity() != null }

        // The backend keeps each account under its phone number, with the password it was given.
        assertEquals("secret961", (backend.state("auth accounts")["13800000961"] as Map<*, *>)["password"])
        val success = AppHost.launch(shadowOf(screen).nextStartedActivity, settleMillis = 0) as RegisterSuccessActivity
        success.findViewById<View>(R.id.vbLogin).performClick()
        AppHost.settle { shadowOf(success).peekNextStartedActivity() != null }
        assertEquals("com.garrorio.evromex.ACTION_START_HOME", shadowOf(success).nextStartedActivity?.action)
        assertTrue(success.isFinishing)
        // The access-token map goes from token to phone number, so a value match means a token was
        // issued for this account.
        assertTrue(backend.state("auth access tokens").containsValue("13800000961"))
    }
}
