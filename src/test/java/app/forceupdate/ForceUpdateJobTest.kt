/*
 * Launches the force-update screen from its action and inspects its Compose UI through the
 * semantics tree found under the window's views. It then checks where the screen's button and the
 * action handlers send the user. composeRoot walks the view hierarchy depth-first to the first
 * view that hosts Compose. allNodes flattens the semantics tree from the root node into one list,
 * parent before children.
 */
package app.forceupdate

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di4.ActionDispatcher
import app.start.AppHost
import app.start.Started
import com.evromex.android.presentation.forceupdate.ForceUpdateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The forced-update action opens the update screen (through the manifest), which shows its
 * error state; on a connected device its button opens the Play Store (its web page, with no store app here).
 */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateJobTest {

    /**
     * Returns null when no view in the hierarchy is a Compose root; the caller turns that into a
     * failure with !!.
     */
    private fun composeRoot(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

    @Test
    fun onAConnectedDeviceTheUpdateScreenOpensThePlayStore() {
        val activity = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_FORCE_UPDATE"), settleMillis = 3000)
        val nodes = allNodes(composeRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        assertEquals(ForceUpdateActivity::class.java, activity.javaClass)
        assertTrue(texts.toString(), texts.containsAll(listOf("Update the app", "This version of the app is no longer supported. Please install the latest version.", "Try again")))

        // Invokes the first node, in depth-first order, that has a click action. With no store app
        // installed, the started intent carries the store's web page for this app's id.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("https://play.google.com/store/apps/details?id=com.garrorio.evromex", Started.next()?.dataString)
    }

    @Test
    fun whileTheUpdateScreenIsOnTopTheActionHandlersPassOnlyThePlayStoreAction() {
        // settleMillis is 0 here because only the dispatcher's filtering is checked, not the
        // rendered UI.
        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_FORCE_UPDATE"), settleMillis = 0)
        val dispatcher = ActionDispatcher(GlobalContext.get().get(named("action handlers")), screen)

        dispatcher.dispatchAction("com.garrorio.evromex.ACTION_START_HOME", null).blockingAwait()
        // Null means the handlers let no activity start for the home action while the update
        // screen is on top.
        assertNull(shadowOf(screen).nextStartedActivity)

        dispatcher.dispatchAction("com.garrorio.evromex.ACTION_START_PLAY_STORE", null).blockingAwait()
        assertEquals("https://play.google.com/store/apps/details?id=com.garrorio.evromex", shadowOf(screen).nextStartedActivity.dataString)
    }
}
