/*
 * Dispatches the devices-and-accessories action from home with one device tag and one accessory,
 * opens the resolved screen, and reads its Compose semantics tree for the texts shown. It then
 * invokes the click action of the node containing "More information" and follows the web-view
 * intent that results, checking the URL the web view loads against the backend's base URL.
 */
package app.devices

import altedex.AlteDexViewModel
import altedex.DevicesAndAccessories
import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.di4.ActionDispatcher
import app.di4.DetailId
import app.resources2.ViewIds
import app.start.AppHost
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.recipe.presentation.devices.accessories.view.DevicesAndAccessoriesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recipe.presentation.RecipeTag

/**
 * The recipe detail's devices action (ACTION_START_DEVICES_AND_ACCESSORIES, dispatched with the
 * recipe's devices and accessories as the detail presenter does) opens the devices and accessories
 * screen through the app's action handlers; it lists them, and "more information" opens the web
 * page of the thermomix-compatibility link in the web view.
 */
@RunWith(RobolectricTestRunner::class)
class DevicesAndAccessoriesJobTest {

    /**
     * Collects every semantics node of the screen's Compose content, depth first from the unmerged
     * root.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        // The cast assumes the first child of the content frame is a ComposeView.
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        // Lists a node followed by all its descendants, in pre-order.
        fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)
        // The unmerged tree keeps each text on its own node rather than merging it into its
        // clickable parent.
        return flatten((content.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Every text of every node; nodes without a Text property add nothing.
     */
    private fun texts(activity: Activity) = nodes(activity).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }

    @Test
    fun theRecipesDevicesAndAccessoriesAreListedAndMoreInformationOpensTheCompatibilityPage() {
        AppHost.startBackend()
        AppHost.privacyPolicyAccepted()
        // Opened from a screen of the app (home), as the recipe detail screen opens it.
        val context = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_HOME"), settleMillis = 0)
        // An accessory with no image and not selected, so its title is the only text it adds.
        val blade = AlteDexViewModel("blade", "Blade cover", imageResId = null, contentDescription = "Blade cover", isSelected = false)
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), context)
            .dispatchAction("com.garrorio.evromex.ACTION_START_DEVICES_AND_ACCESSORIES", DevicesAndAccessories(listOf(RecipeTag.TM6), listOf(blade)))
            .blockingAwait()
        // The action handler starts the screen from home, so the intent is read from home's
        // shadow.
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(DevicesAndAccessoriesActivity::class.java.name, context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val screen = Robolectric.buildActivity(DevicesAndAccessoriesActivity::class.java, intent).setup().get()
        // Waits until the Compose content has produced any text.
        AppHost.settle { texts(screen).isNotEmpty() }

        val shown = texts(screen)
        // The message lists everything shown when the assertion fails.
        assertTrue(shown.toString(), "TM6" in shown && "Blade cover" in shown && "Required" in shown)

        // The clickable node is the one whose direct children carry the "More information" text;
        // first throws if there is none.
        nodes(screen).first { SemanticsActions.OnClick in it.config && "More information" in it.children.flatMap { c -> c.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        var opened: android.content.Intent? = null
        // The click starts the next activity asynchronously, so it is captured once it appears.
        AppHost.settle { shadowOf(screen).nextStartedActivity?.also { opened = it } != null }
        assertEquals("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", opened!!.action)
        assertEquals("foundation:thermomix-compatibility", opened!!.getParcelableExtra<DetailId>("action data")!!.id)
        // Launches the web view screen from that intent and takes the shadow of its web view.
        val webView = shadowOf(AppHost.launch(opened!!, 3000).findViewById<EvromexWebView>(ViewIds.webView))
        AppHost.settle { webView.lastLoadedUrl != null }
        // The link key resolves to a page under the backend's base URL.
        assertEquals("${AppHost.startBackend().baseUrl()}/foundation/thermomix-compatibility", webView.lastLoadedUrl)
    }
}
