package app.account

import android.view.View
import android.widget.TextView
import app.di2.Ids
import app.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.evromex.android.foundation.domain.profile.ProfileRepository
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Change password, opened by its action through the manifest and Koin: the screen
 * shows the signed-in user's name, and its button asks the profile service to reset that user's
 * password, then closes.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    @Test
    fun resetIsAskedForTheSignedInUserThenTheScreenCloses() {
        val backend = AppHost.startBackend()
        AccountBackend().registerAndLogIn("13800000021", "secret-21")
        // The app reads its home documents once the privacy policy was seen (the launcher's check).
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_CHANGE_PASSWORD"), settleMillis = 0)
        val caption = screen.findViewById<TextView>(Ids.settingsCaption)
        AppHost.settle { caption.text.isNotEmpty() }

        screen.findViewById<View>(Ids.settingsButton).performClick()
        AppHost.settle { screen.isFinishing }

        assertTrue(caption.text.endsWith("13800000021@phone.evromex"))
        assertEquals(setOf("13800000021"), backend.state("profile password resets").keys)
        assertTrue(screen.isFinishing)
    }
}
