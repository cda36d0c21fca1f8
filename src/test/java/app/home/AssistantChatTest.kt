/*
 * Starts the test backend, accepts the privacy policy, and dispatches the web-view action for the
 * assistant chat's detail id. It then polls the launched screen's web view until it records a
 * loaded URL. Finally it checks that URL against the backend's base URL.
 */
package app.home

import androidx.test.core.app.ApplicationProvider
import app.di4.DetailId
import app.start.AppHost
import app.ui.extensions.createActionIntent
import com.evromex.android.foundation.presentation.EvromexWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The For-you header's assistant button opens the assistant's chat page that the copilot document links. */
@RunWith(RobolectricTestRunner::class)
class AssistantChatTest {
    @Test
    fun theAssistantsChatLinkOpensInTheWebView() {
        val base = AppHost.startBackend().baseUrl()
        AppHost.privacyPolicyAccepted()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // What RecipeNavigator.openAssistantChat dispatches.
        val intent = context.createActionIntent("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", DetailId("copilot:assistant:chat"))
        val webView = shadowOf(AppHost.launch(intent, 3000).findViewById<EvromexWebView>(app.resources2.ViewIds.webView))
        // The deadline is ten seconds from now and bounds the polling loop below.
        val end = System.currentTimeMillis() + 10000
        // Each pass runs the main looper's pending tasks and then sleeps briefly so background
        // work can progress. The loop ends at the first recorded URL or at the deadline; in the
        // second case the URL stays null and the assertion fails.
        while (webView.lastLoadedUrl == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        // The comparison is exact, so an added query string or trailing slash fails it.
        assertEquals("$base/copilot/assistant/chat", webView.lastLoadedUrl)
    }
}
