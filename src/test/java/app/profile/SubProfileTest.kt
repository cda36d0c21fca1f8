package app.profile

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ViewFlipper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import app.account.AccountBackend
import app.account.ui.ResetPasswordSheet
import app.di4.ResetUPInfo
import app.profile2.ProfileMenuSection
import app.resources2.ViewIds
import app.start.AppHost
import app.ui.extensions.createActionIntent
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.profile.presentation.mainprofile.subprofile.SubProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The profile sub-menus: the profile home's account settings open the sub-menu, whose
 * password change resets the user's password at the auth service through the reset sheet; the
 * legal information's pages open in the web view for their link.
 */
@RunWith(RobolectricTestRunner::class)
class SubProfileTest {

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    /** Clicks the entry of the Compose screen of [activity] that shows [text]. */
    private fun click(activity: Activity, text: String) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        flatten((content.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .last { SemanticsActions.OnClick in it.config && flatten(it).any { node -> text in node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun nextStarted(activity: Activity) =
        shadowOf(activity).let { shadow -> AppHost.settle { shadow.peekNextStartedActivity() != null }; shadow.nextStartedActivity }

    @Test
    fun accountSettingsChangeThePasswordThroughTheResetSheet() {
        val backend = AppHost.startBackend()
        AccountBackend().registerAndLogIn("13800000141", "secret-141")
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        val home = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_PROFILE"), settleMillis = 0)
        // The home's entries come with the user's profile data.
        AppHost.settle { runCatching { click(home, "Account settings") }.isSuccess }
        val menu = AppHost.launch(nextStarted(home), settleMillis = 0)
        assertTrue(menu is SubProfileActivity)

        // The entry opens the sheet once the user's profile has loaded.
        AppHost.settle { ShadowDialog.getLatestDialog() is ResetPasswordSheet || click(menu, "Change password").let { false } }
        val sheet = ShadowDialog.getLatestDialog() as ResetPasswordSheet
        sheet.findViewById<EditText>(ViewIds.etPhone)!!.setText("13800000141")
        sheet.findViewById<View>(ViewIds.btnSendCode)!!.performClick()
        AppHost.settle { backend.state("auth sms codes")["13800000141"] != null }
        sheet.findViewById<EditText>(ViewIds.etCode)!!.setText(backend.state("auth sms codes")["13800000141"] as String)
        sheet.findViewById<View>(ViewIds.primaryButton)!!.performClick()
        AppHost.settle { sheet.findViewById<ViewFlipper>(ViewIds.viewFlipper)!!.displayedChild == 1 }
        sheet.findViewById<EditText>(ViewIds.etNewPassword)!!.setText("better-141")
        sheet.findViewById<EditText>(ViewIds.etConfirmPassword)!!.setText("better-141")
        sheet.findViewById<View>(ViewIds.btnResetPassword)!!.performClick()
        val success = nextStarted(menu)

        assertEquals("better-141", (backend.state("auth accounts")["13800000141"] as Map<*, *>)["password"])
        assertEquals("com.garrorio.evromex.ACTION_START_RESET_PASSWORD_SUCCESS", success.action)
        assertEquals(ResetUPInfo("13800000141", "better-141", "SubProfile"), success.getParcelableExtra<ResetUPInfo>("action data"))
    }

    @Test
    fun legalInformationOpensItsPagesInTheWebView() {
        val base = AppHost.startBackend().baseUrl()
        AppHost.privacyPolicyAccepted()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Imprint and disclaimer are listed while the device is offline; their links are in the
        // foundation's document.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val menu = AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_SUB_PROFILE", ProfileMenuSection.LEGAL_INFORMATION), settleMillis = 0)
        click(menu, "Imprint")
        val page = nextStarted(menu)
        assertEquals("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", page.action)
        val webView = shadowOf(AppHost.launch(page, 3000).findViewById<EvromexWebView>(ViewIds.webView))
        AppHost.settle { webView.lastLoadedUrl != null }

        assertEquals("$base/foundation/imprint", webView.lastLoadedUrl)
        // The page the web view loads there is served (Robolectric's web view loads nothing).
        assertTrue(java.net.URL(webView.lastLoadedUrl).readText().contains("<h1>Imprint</h1>"))
        // so is the profile's my-devices page, beside the stand-in's handler of other /profile/ paths
        assertTrue(java.net.URL("$base/profile/my-devices").readText().contains("<h1>My devices</h1>"))
    }
}
