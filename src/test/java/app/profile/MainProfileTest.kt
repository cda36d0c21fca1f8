package app.profile

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.account.AccountBackend
import app.start.AppHost
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.profile.presentation.mainprofile.profile.MainProfileActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The profile home (job P1), opened by its action: it shows the signed-in user's name from the
 * community profile service.
 */
@RunWith(RobolectricTestRunner::class)
class MainProfileTest {

    private fun texts(activity: Activity): List<String> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        return flatten((content.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
    }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    @Test
    fun showsTheSignedInUsersName() {
        val backend = AppHost.startBackend()
        // What the manifest's startup provider does on a device: logging in schedules the periodic syncs.
        androidx.startup.AppInitializer.getInstance(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        AccountBackend().registerAndLogIn("13800000061", "secret-61")
        // The privacy policy was seen at sign-in, as the launch asks before the home document is loaded.
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        backend.state("community profiles")["13800000061"] = mapOf("username" to "Mei Lin")

        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_PROFILE"), settleMillis = 0)
        assertTrue(screen is MainProfileActivity)
        AppHost.settle { "Mei Lin" in texts(screen) }

        assertTrue(texts(screen).toString(), "Mei Lin" in texts(screen))
    }
}
