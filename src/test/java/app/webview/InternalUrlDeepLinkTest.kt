package app.webview

import android.net.Uri
import app.start.AppHost
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.widget.TextView
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An internal-URL link, opened as the system opens links, shows its page in the web view when its host is allowed, else an error message. */
@RunWith(RobolectricTestRunner::class)
class InternalUrlDeepLinkTest {
    private val backend = AppHost.startBackend()

    @Before
    fun setUp() = AppHost.privacyPolicyAccepted()

    @Test
    fun anInternalLinkOpensItsPageInTheWebView() {
        val page = "https://127.0.0.1/pages/terms"
        val activity = AppHost.launch(AppHost.intent(uri = "https://example.org/internalurl?url=" + Uri.encode(page)))

        assertTrue(activity is WebViewActivity)
        assertEquals(page, shadowOf(activity.findViewById<EvromexWebView>(app.resources2.ViewIds.webView)).lastLoadedUrl)
    }

    @Test
    fun anInternalLinkToAnotherHostIsRefusedWithAnErrorMessage() {
        val activity = AppHost.launch(AppHost.intent(uri = "https://example.org/internalurl?url=" + Uri.encode("https://example.net/pages/terms")), 3000)

        assertFalse(activity is WebViewActivity)
        // The toast shows a custom view, so its text is read from the message TextView inside it.
        val message = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.garrorio.uicomponents.android.R.id.message)
        assertEquals(activity.getString(app.resources2.StringIds.genericError), message.text.toString())
    }
}
