package app.webview

import androidx.test.core.app.ApplicationProvider
import app.di4.DetailId
import app.start.AppHost
import app.ui.extensions.createActionIntent
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.webview.WebViewActivity
import app.data.config.LoadMarketUrlListUseCase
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

/** W5: the web view screen, opened by its action, loads the page it was started for. */
@RunWith(RobolectricTestRunner::class)
class WebViewJobsTest {
    // What waits on another part: the market hosts (the account part's locale use cases).
    private val host = module {
        single<LoadMarketUrlListUseCase> { object : LoadMarketUrlListUseCase { override fun execute() = Single.just(emptyList<String>()) } }
    }

    @Before
    fun setUp() = loadKoinModules(host)

    @After
    fun tearDown() = unloadKoinModules(host)

    private fun webViewOf(activity: android.app.Activity): EvromexWebView =
        activity.findViewById(app.resources2.ViewIds.webView)

    @Test
    fun webViewScreenLoadsItsUrl() {
        val url = AppHost.startBackend().baseUrl() + "/pages/terms"
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_WEB_VIEW", DetailId(url)), 3000)

        assertTrue(activity is WebViewActivity)
        assertEquals(url, shadowOf(webViewOf(activity)).lastLoadedUrl)
    }
}
