/*
 * Launches the data protection screen with a DataProtectionDetailInfo packed by
 * createActionIntent, then checks two results. The first is the URL the web view last loaded, read
 * through its Robolectric shadow. The second is that clicking the Compose switch sets the state
 * held by the ScreenPresenter from Koin. The switch is found by flattening the semantics tree of
 * the embedded ComposeView.
 */
package app.profile

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import app.presenter.ScreenPresenter
import app.start.AppHost
import app.ui.extensions.createActionIntent
import app.webview.DataProtectionDetailInfo
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.profile.presentation.dataprotection.DataProtectionWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The data protection screen, opened by its action, shows the page the profile document links and stores the tracking choice of its switch. */
@RunWith(RobolectricTestRunner::class)
class DataProtectionTest {

    /**
     * Depth first, with each parent before its children, over the unmerged tree, so nodes merged
     * into a parent can still be matched.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    @Test
    fun showsTheLinkedPageAndStoresTheTrackingSwitch() {
        val base = AppHost.startBackend().baseUrl()
        AppHost.privacyPolicyAccepted()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.createActionIntent("com.garrorio.evromex.ACTION_START_DATA_PROTECTION", DataProtectionDetailInfo("profile:notification-settings-mobile", true))
        // 3000 is the settle time given to the launch, so the screen has time to resolve its page
        // link.
        val screen = AppHost.launch(intent, 3000)
        assertTrue(screen is DataProtectionWebViewActivity)
        val webView = shadowOf(screen.findViewById<EvromexWebView>(app.di2.Ids.webView))
        AppHost.settle { webView.lastLoadedUrl != null }
        // The link key ends in -mobile while the expected path does not, so the screen resolves
        // the key through the profile document and does not build the path from it.
        assertEquals("$base/profile/notification-settings", webView.lastLoadedUrl)

        val section = screen.findViewById<ComposeView>(app.di2.Ids.composeView).getChildAt(0) as RootForTest
        // The switch is the first node that exposes a ToggleableState.
        val switch = flatten(section.semanticsOwner.unmergedRootSemanticsNode).first { SemanticsProperties.ToggleableState in it.config }
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        val tracking = GlobalContext.get().get<ScreenPresenter>()
        // The choice is stored asynchronously, so the test settles until the presenter's state
        // reads true.
        AppHost.settle { tracking.state.blockingGet() }

        assertTrue(tracking.state.blockingGet())
    }
}
