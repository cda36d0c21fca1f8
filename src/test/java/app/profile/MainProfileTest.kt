package app.profile

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.account.AccountBackend
import app.resources2.ViewIds
import app.start.AppHost
import backend.BackendStandIn
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.profile.presentation.mainprofile.profile.EvromexQRCodeActivity
import com.evromex.android.profile.presentation.mainprofile.profile.MainProfileActivity
import com.king.camera.scan.CameraScan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The profile home, opened by its action: it shows the signed-in user's name from the
 * community profile service; its scan confirms a scanned sign-in code for the user; its
 * tutorials entry opens the page the tutorials' document links.
 */
@RunWith(RobolectricTestRunner::class)
class MainProfileTest {

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        return flatten((content.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    private fun SemanticsNode.texts() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }

    private fun texts(activity: Activity) = nodes(activity).flatMap { it.texts() }

    /** Signs [phone] in at the stand-in and opens the profile home by its action. */
    private fun openProfile(backend: BackendStandIn, phone: String): Activity {
        // What the manifest's startup provider does on a device: logging in schedules the periodic syncs.
        androidx.startup.AppInitializer.getInstance(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        AccountBackend().registerAndLogIn(phone, "secret-$phone")
        // The privacy policy was seen at sign-in, as the launch asks before the home document is loaded.
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        return AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_PROFILE"), settleMillis = 0)
            .also { assertTrue(it is MainProfileActivity) }
    }

    @Test
    fun showsTheSignedInUsersName() {
        val backend = AppHost.startBackend()
        backend.state("community profiles")["13800000071"] = mapOf("username" to "Mei Lin")

        val screen = openProfile(backend, "13800000071")
        AppHost.settle { "Mei Lin" in texts(screen) }

        assertTrue(texts(screen).toString(), "Mei Lin" in texts(screen))
    }

    @Test
    fun scanningASignInCodeConfirmsItForTheUser() {
        val backend = AppHost.startBackend()
        val screen = openProfile(backend, "13800000072")

        nodes(screen).last { SemanticsActions.OnClick in it.config && flatten(it).any { node -> "Scan QR code" in node.texts() } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        val scan = shadowOf(screen).nextStartedActivityForResult
        assertEquals(EvromexQRCodeActivity::class.java.name, scan.intent.component?.className)
        // The scan screen opens on the camera-scan library (its logging on the stand-in of stubs/qrscan).
        assertTrue(AppHost.launch(scan.intent, settleMillis = 0) is EvromexQRCodeActivity)
        val code = backend.baseUrl() + "/login/qrcode/scan?token=tv-1"
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, code))
        AppHost.settle { backend.state("qr code sign-ins").isNotEmpty() }

        assertEquals(mapOf("/login/qrcode/scan?token=tv-1" to "13800000072"), backend.state("qr code sign-ins"))
    }

    @Test
    fun theTutorialsEntryOpensTheTutorialsPageInTheWebView() {
        val backend = AppHost.startBackend()
        val screen = openProfile(backend, "13800000073")
        // The entry is far down the menu: scroll until it is laid out.
        AppHost.settle {
            "Tutorials" in texts(screen) ||
                nodes(screen).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) && false
        }
        nodes(screen).last { SemanticsActions.OnClick in it.config && flatten(it).any { node -> "Tutorials" in node.texts() } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        var page: Intent? = null
        AppHost.settle { page = page ?: shadowOf(screen).nextStartedActivity; page != null }
        assertEquals("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", page?.action)
        val webView = shadowOf(AppHost.launch(page!!, 3000).findViewById<EvromexWebView>(ViewIds.webView))
        AppHost.settle { webView.lastLoadedUrl != null }

        assertEquals(backend.baseUrl() + "/foundation-tutorials/main", webView.lastLoadedUrl)
    }
}
