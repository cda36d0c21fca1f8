package app.webview

import androidx.test.core.app.ApplicationProvider
import app.di4.DetailId
import app.start.AppHost
import app.ui.extensions.createActionIntent
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.webview.WebViewActivity
import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.webkit.WebResourceRequest
import app.data.config.LoadMarketUrlListUseCase
import app.di4.ActionDispatcher
import io.reactivex.rxjava3.core.Completable
import org.koin.core.qualifier.named
import org.robolectric.shadows.ShadowLooper
import io.reactivex.rxjava3.core.Single
import org.junit.After
import org.junit.Before
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** W5, W7: the web view screen loads the page it was started for and hands the page's links on. */
@RunWith(RobolectricTestRunner::class)
class WebViewJobsTest {
    private val started = mutableListOf<Pair<String, Parcelable?>>()

    private val recorder = object : ActionDispatcher.ActionHandler {
        override fun handle(context: Context?, rxBroadcast: ActionDispatcher, actionId: String, intent: Parcelable?, value: Int?, extra: Int): Completable =
            Completable.fromAction { started += actionId to intent }
    }
    // What waits on another part: the market hosts (the account part's locale use cases); the
    // actions the page starts are recorded.
    private val host = module {
        single<LoadMarketUrlListUseCase> { object : LoadMarketUrlListUseCase { override fun execute() = Single.just(emptyList<String>()) } }
        single(named("action handlers")) { listOf(recorder) }
    }

    @Before
    fun setUp() = loadKoinModules(host)

    @After
    fun tearDown() = unloadKoinModules(host)

    private fun webViewOf(activity: android.app.Activity): EvromexWebView =
        activity.findViewById(app.resources2.ViewIds.webView)

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun pageLinksAreHandedOn() {
        val base = AppHost.startBackend().baseUrl()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_WEB_VIEW", DetailId("$base/pages/login")), 3000)
        val webView = webViewOf(activity)
        val client = shadowOf(webView).webViewClient

        assertTrue(client.shouldOverrideUrlLoading(webView, request("$base/account/forgot-password")))
        repeat(40) { if (started.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(25) } }

        assertEquals(listOf("com.garrorio.evromex.ACTION_START_FORGOT_PASSWORD"), started.map { it.first })
    }

    @Test
    fun webViewScreenLoadsItsUrl() {
        val url = AppHost.startBackend().baseUrl() + "/pages/terms"
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_WEB_VIEW", DetailId(url)), 3000)

        assertTrue(activity is WebViewActivity)
        assertEquals(url, shadowOf(webViewOf(activity)).lastLoadedUrl)
    }
}
