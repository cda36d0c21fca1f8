package app.account

import android.app.Application
import android.content.ComponentName
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.account2.AccountManagerRepository
import app.resources.TextIds
import app.resources.ViewIds
import app.start.AppHost
import app.start.Started
import configdata.RemoteConfigDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import wechat.WeChatStandIn

/**
 * Signing in with the WeChat app: the login screen's WeChat button (shown while its remote
 * toggle is on) asks the WeChat app, which answers through the SDK at the app's WXEntryActivity
 * (the manifest's alias); the code it returns signs in the account that the WeChat user is bound to
 * and opens home; a WeChat user bound to no account is refused with a message on the login screen.
 */
@RunWith(RobolectricTestRunner::class)
// The WeChat SDK's classes carry no stack map frames, which this JVM's verifier asks for (a device's
// runtime does not): instrumented, they are written again with their frames.
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class WeChatLoginTest {

    @Test
    fun weChatsAnswerSignsTheBoundAccountInThroughTheSdkCallback() {
        val backend = AppHost.startBackend()
        AccountBackend().register("13800000313", "secret313")
        // The WeChat user whose codes name "wechat-user-313" is bound to the phone number.
        @Suppress("UNCHECKED_CAST")
        (backend.state("auth accounts")["13800000313"] as MutableMap<String, Any>)["unionid"] = "wx-wechat-user-313"
        AppHost.privacyPolicyAccepted()
        backend.state("mobile-config")["json"] =
            """{"featureToggles":[{"feature":"observe","configuration":[{"value":"true","appVersion":null}]}]}"""
        GlobalContext.get().get<RemoteConfigDataSource>().updateRemoteConfig().blockingAwait()
        WeChatStandIn.installedFor = "wechat-user-313"
        try {
            val login = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_LOGIN"))
            val weChatButton = login.findViewById<View>(ViewIds.thirdButton)
            // The button stays shown once the screen has loaded its environment and the toggle.
            assertEquals(View.VISIBLE, weChatButton.visibility)
            weChatButton.performClick()
            val app = ApplicationProvider.getApplicationContext<Application>()
            AppHost.settle { shadowOf(app).peekNextStartedActivity() != null }
            // The user agrees in WeChat while the login waits for its answer.
            Thread.sleep(1000)
            val answer = shadowOf(app).nextStartedActivity
            assertEquals("com.garrorio.evromex.wxapi.WXEntryActivity", answer.component?.className)
            answer.component = ComponentName(app, app.packageManager.getActivityInfo(answer.component!!, 0).targetActivity)
            AppHost.launch(answer, settleMillis = 0)

            assertEquals("com.garrorio.evromex.ACTION_START_HOME", Started.next()?.action)
            val accessToken = GlobalContext.get().get<AccountManagerRepository>().accessToken().blockingGet()
            assertEquals("13800000313", backend.state("auth access tokens")[accessToken])
        } finally {
            WeChatStandIn.installedFor = null
            backend.state("mobile-config").remove("json")
        }
    }

    @Test
    fun aWeChatUserBoundToNoAccountIsRefusedWithAMessage() {
        val backend = AppHost.startBackend()
        AppHost.privacyPolicyAccepted()
        backend.state("mobile-config")["json"] =
            """{"featureToggles":[{"feature":"observe","configuration":[{"value":"true","appVersion":null}]}]}"""
        GlobalContext.get().get<RemoteConfigDataSource>().updateRemoteConfig().blockingAwait()
        WeChatStandIn.installedFor = "wechat-user-314"
        try {
            val login = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_LOGIN"))
            login.findViewById<View>(ViewIds.thirdButton).performClick()
            val app = ApplicationProvider.getApplicationContext<Application>()
            AppHost.settle { shadowOf(app).peekNextStartedActivity() != null }
            Thread.sleep(1000)
            val answer = shadowOf(app).nextStartedActivity
            answer.component = ComponentName(app, app.packageManager.getActivityInfo(answer.component!!, 0).targetActivity)
            AppHost.launch(answer, settleMillis = 0)
            AppHost.settle { ShadowToast.getLatestToast() != null }

            val message = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.garrorio.uicomponents.android.R.id.message)
            assertEquals(login.getString(TextIds.genericError), message.text.toString())
            assertFalse(login.isFinishing)
        } finally {
            WeChatStandIn.installedFor = null
            backend.state("mobile-config").remove("json")
        }
    }
}
