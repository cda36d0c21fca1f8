package app.account

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.account2.AccountManagerRepository
import app.resources.ViewIds
import app.start.AppHost
import app.start.Started
import backend.BackendStandIn
import com.evromex.android.accountweb.presentation.login.codegrant.LoginCodeGrantWebViewFragment
import com.evromex.android.accountweb.presentation.login.wechat.WeChatWebViewFragment
import com.evromex.android.presentation.home.HomeActivity
import app.config.CodeGrantWebDetailInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The code-grant login through the manifest and Koin: the login screen's button asks for
 * the market's sign-in page and hands it to the web step, and the code that the page sends to the
 * redirect URI signs in (the token is stored) and opens home.
 */
@RunWith(RobolectricTestRunner::class)
class CodeGrantLoginTest {
    @Test
    fun theSignInPageCodeSignsInAndOpensHome() {
        val backend = AppHost.startBackend()
        androidx.startup.AppInitializer.getInstance(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>())
            .initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        // The app's own root source loads the documents once the privacy policy was accepted.
        AppHost.privacyPolicyAccepted()
        AccountBackend().register("13800000311", "secret311")

        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT"), settleMillis = 0)
        screen.findViewById<View>(ViewIds.bottomButton2).performClick()
        val signInPage = Started.next()!!
        assertEquals("com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT_WEB", signInPage.action)

        val web = AppHost.launch(signInPage, settleMillis = 0) as AppCompatActivity
        val webView = (web.supportFragmentManager.fragments.first() as LoginCodeGrantWebViewFragment).getWebView()!!
        AppHost.settle { shadowOf(webView).lastLoadedUrl != null }
        val page = Uri.parse(shadowOf(webView).lastLoadedUrl)
        // The page posts the app's request back with the phone and password typed in.
        val callback = OkHttpClient.Builder().followRedirects(false).build().newCall(
            Request.Builder().url("${backend.baseUrl()}${page.path}")
                .post("${page.encodedQuery}&phone=13800000311&password=secret311".toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()
        ).execute().use { it.header("Location")!! }
        webView.webViewClient.shouldOverrideUrlLoading(webView, navigation(callback))

        assertEquals(HomeActivity::class.java.name, screenStarted())
        val accessToken = GlobalContext.get().get<AccountManagerRepository>().accessToken().blockingGet()
        assertEquals("13800000311", BackendStandIn.shared().state("auth access tokens")[accessToken])
    }

    /** The WeChat sign-in page shares the web step: its code signs the bound account in. */
    @Test
    fun theWeChatPageCodeSignsInTheBoundAccount() {
        val backend = AppHost.startBackend()
        androidx.startup.AppInitializer.getInstance(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>())
            .initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        AccountBackend().register("13800000312", "secret312")
        // The WeChat user that the code "wx312" names is bound to the phone number.
        @Suppress("UNCHECKED_CAST")
        (backend.state("auth accounts")["13800000312"] as MutableMap<String, Any>)["unionid"] = "wx-wx312"
        val page = CodeGrantWebDetailInfo("${backend.baseUrl()}/oidc/authorize", backend.baseUrl())

        val web = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_LOGIN_WECHAT_WEB").putExtra("action data", page), settleMillis = 0) as AppCompatActivity
        val webView = (web.supportFragmentManager.fragments.first() as WeChatWebViewFragment).getWebView()!!
        AppHost.settle { shadowOf(webView).lastLoadedUrl != null }
        webView.webViewClient.shouldOverrideUrlLoading(webView, navigation("evromex://login/callback?code=wx312"))

        assertEquals(HomeActivity::class.java.name, screenStarted())
        val accessToken = GlobalContext.get().get<AccountManagerRepository>().accessToken().blockingGet()
        assertEquals("13800000312", backend.state("auth access tokens")[accessToken])
    }

    /** The screen of this app that the next activity started opens (an action that no screen answers, such as a sync's completion, starts none). */
    private fun screenStarted() = Started.next()?.resolveActivity(ApplicationProvider.getApplicationContext<Context>().packageManager)?.className

    private fun navigation(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
