package app.action

import android.os.Parcelable
import app.account.AccountBackend
import app.di4.DetailId
import app.locale.LocaleInitializer
import app.start.AppHost
import com.evromex.android.foundation.presentation.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A profile preferences link, opened as the system opens links in a session, opens the preferences page in the modal web view (BroadcastActionHandler), which loads it. */
@RunWith(RobolectricTestRunner::class)
class ProfilePreferencesLinkTest {

    @Before
    fun setUp() {
        AppHost.privacyPolicyAccepted()
        // A session: a user signed in.
        AccountBackend().registerAndLogIn("13800000852", "secret-852")
        // The locale that an earlier start stored (without it the launch takes the data as cleared).
        GlobalContext.get().get<LocaleInitializer>().initialize().blockingAwait()
    }

    @Test
    fun theProfilePreferencesLinkOpensThePreferencesPage() {
        val screen = AppHost.launch(AppHost.intent(uri = "https://example.org/profile/preferences"))

        assertEquals(WebViewActivity::class.java, screen.javaClass)
        assertEquals("com.garrorio.evromex.ACTION_START_WEB_VIEW_MODAL_FOR_TOKEN", screen.intent.action)
        assertEquals("community-profile:user-preferences-partial", (screen.intent.getParcelableExtra<Parcelable>("action data") as DetailId).id)
        val webView = org.robolectric.Shadows.shadowOf(screen.findViewById<com.evromex.android.foundation.presentation.EvromexWebView>(app.resources2.ViewIds.webView))
        AppHost.settle { webView.lastLoadedUrl != null }
        assertEquals("${AppHost.startBackend().baseUrl()}/community-profile/user-preferences", webView.lastLoadedUrl)
    }
}
