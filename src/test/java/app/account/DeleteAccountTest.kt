package app.account

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.di2.Ids
import app.start.AppHost
import app.start.Started
import com.evromex.android.foundation.domain.profile.ProfileRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Deleting the account, opened by its action from the profile menu: the profile service offers
 * deletion, so the screen names the user's account; confirming deletes it at the service, signs the user out
 * and opens the login.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    @Test
    fun deletesTheSignedInAccountAndOpensTheLogin() {
        val backend = AppHost.startBackend()
        // What the manifest's startup provider does on a device: logging in and out schedules and cancels the periodic syncs.
        androidx.startup.AppInitializer.getInstance(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        AccountBackend().registerAndLogIn("13800000051", "secret-51")
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_DELETE_ACCOUNT"), settleMillis = 0)
        val body = screen.findViewById<TextView>(Ids.detailSubtitle)
        AppHost.settle { body.text.isNotEmpty() }
        assertTrue(body.text.toString(), body.text.startsWith("Your account 13800000051"))

        screen.findViewById<View>(Ids.detailButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals("com.garrorio.evromex.ACTION_START_LOGIN", Started.next()?.action)
        assertFalse(backend.state("auth accounts").containsKey("13800000051"))
    }
}
