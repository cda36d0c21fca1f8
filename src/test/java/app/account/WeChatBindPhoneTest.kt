package app.account

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import app.di4.ActionDispatcher
import app.login3.WeChatUnionidData
import app.resources.ViewIds
import app.start.AppHost
import com.evromex.android.accountweb.presentation.login.legacy.WeChatBindPhoneActivity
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
 * Binding a phone number to a WeChat account: the action with the WeChat user's unionid
 * opens the form through the action handlers, the manifest and Koin; the SMS code the stand-in sent
 * binds the phone, signs in and opens home.
 */
@RunWith(RobolectricTestRunner::class)
class WeChatBindPhoneTest {

    @Test
    fun theSmsCodeBindsThePhoneToTheWeChatAccountAndOpensHome() {
        val backend = AppHost.startBackend()
        // What the manifest's startup provider does on a device: signing in schedules the periodic syncs.
        AppInitializer.getInstance(ApplicationProvider.getApplicationContext<Context>()).initializeComponent(WorkManagerInitializer::class.java)
        AppHost.appTask()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), from)
            .dispatchAction("com.garrorio.evromex.ACTION_START_SIGN_IN_WECHAT_BIND_PHONE", WeChatUnionidData("wx-union-971"))
            .blockingAwait()
        val screen = AppHost.launch(shadowOf(from).nextStartedActivity, settleMillis = 0) as WeChatBindPhoneActivity

        screen.findViewById<EditText>(ViewIds.titleInput).setText("13800000971")
        screen.findViewById<View>(ViewIds.titleLabel).performClick()
        AppHost.settle { backend.state("auth sms codes").containsKey("13800000971") }
        screen.findViewById<EditText>(ViewIds.contentInput).setText(backend.state("auth sms codes")["13800000971"] as String)
        screen.findViewById<View>(ViewIds.button).performClick()
        AppHost.settle { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals("com.garrorio.evromex.ACTION_START_HOME", shadowOf(screen).nextStartedActivity?.action)
        assertTrue(screen.isFinishing)
        assertEquals("wx-union-971", (backend.state("auth accounts")["13800000971"] as Map<*, *>)["unionid"])
    }
}
