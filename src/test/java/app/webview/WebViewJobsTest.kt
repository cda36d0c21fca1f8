/*
 * Starts the web view screens through action intents that carry a URL or token in a DetailId and
 * checks what each screen does. Each test builds its intent with createActionIntent on the
 * application context, launches it through AppHost and inspects the EvromexWebView's shadow:
 * lastLoadedUrl for what was loaded, or its WebViewClient to feed a link. A link the client takes
 * is handed on as an activity start read back through Started. The sub web view's return to the
 * root shows as its result code and finishing state.
 */
package app.webview

import androidx.test.core.app.ApplicationProvider
import app.di4.DetailId
import app.start.AppHost
import app.start.Started
import app.ui.extensions.createActionIntent
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.webview.SubWebViewActivity
import com.evromex.android.foundation.presentation.webview.WebViewActivity
import android.net.Uri
import android.webkit.WebResourceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import androidx.core.view.isVisible
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web view screens load the page they were started for (or show their error state) and hand the page's links on. */
@RunWith(RobolectricTestRunner::class)
class WebViewJobsTest {
    private fun webViewOf(activity: android.app.Activity): EvromexWebView =
        activity.findViewById(app.resources2.ViewIds.webView)

    /**
     * A main-frame GET with a gesture and no headers, as from a tapped link; only getUrl changes
     * between calls.
     */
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

        // true means the client handled the link itself instead of letting the web view load it;
        // the activity it started is then read from the app-wide record.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("$base/account/forgot-password")))

        assertEquals("com.garrorio.evromex.ACTION_START_FORGOT_PASSWORD", Started.next()?.action)
    }

    @Test
    fun webViewScreenLoadsItsUrl() {
        val url = AppHost.startBackend().baseUrl() + "/pages/terms"
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_WEB_VIEW", DetailId(url)), 3000)

        assertTrue(activity is WebViewActivity)
        assertEquals(url, shadowOf(webViewOf(activity)).lastLoadedUrl)
    }

    @Test
    fun subWebViewLoadsItsUrlAndClosesBackToTheRoot() {
        val url = AppHost.startBackend().baseUrl() + "/pages/help"
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_SUB_WEB_VIEW", DetailId(url)), 3000)

        assertTrue(activity is SubWebViewActivity)
        assertEquals(url, shadowOf(webViewOf(activity)).lastLoadedUrl)
        (activity as SubWebViewActivity).onPopToWebRoot(false)
        // onPopToWebRoot(false) both sets this result code and finishes the activity, which the
        // next assertion checks.
        assertEquals(1001, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageWhoseLinkTheDocumentsLackShowsTheErrorState() {
        AppHost.privacyPolicyAccepted()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The DetailId holds a token rather than a URL; this token has no link in the documents,
        // so no page address can be found for it.
        val intent = context.createActionIntent("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", DetailId("copilot:assistant:no-such-page"))
        val webView = webViewOf(AppHost.launch(intent, 3000))
        // The error state hides the web view; settle waits for that, and a null lastLoadedUrl then
        // shows no page was loaded at all.
        AppHost.settle { !webView.isVisible }

        assertFalse(webView.isVisible)
        assertNull(shadowOf(webView).lastLoadedUrl)
    }
}
