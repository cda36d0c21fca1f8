/*
 * Robolectric tests that start the debug menu and each design-system showcase screen by its intent
 * action and check what they show and do. Each test opens a screen through open, then reads it
 * through one of two tree walks: viewTexts for classic text views, or nodes, flatten and texts for
 * the Compose semantics trees in the view hierarchy. A click is followed by advancing the main
 * looper, with ShadowLooper or AppHost.settle, before any dialog, toast, spinner or started intent
 * is read, because those effects run on that looper. startedFrom takes intents from the shadow's
 * started-activity queue, so each call consumes one.
 */
package presentation.debug

import android.content.DialogInterface
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.action.ViewIds
import app.start.AppHost
import com.evromex.android.presentation.debug.DebugMenuActivity
import com.evromex.android.presentation.debug.FSBButtonsActivity
import com.evromex.android.presentation.debug.FSBDialogActivity
import com.evromex.android.presentation.debug.FSBLegacyDialogActivity
import com.evromex.android.presentation.debug.FsbXmlColorsActivity
import com.garrorio.uicomponents.android.RecipeResponse
import com.evromex.android.presentation.debug.FsbComposeColorsActivity
import com.evromex.android.presentation.debug.FsbComposeFontStylesActivity
import com.evromex.android.presentation.debug.FsbXmlFontStylesActivity
import com.evromex.android.presentation.debug.LegacyFSBButtonsActivity
import com.evromex.android.presentation.debug.ToastActivity
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.R
import com.garrorio.uicomponents.android.StatusToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.widget.EditText
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Activity
import android.content.Intent
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The debug menu and the design-system showcase screens, opened by their actions through the manifest. */
@RunWith(RobolectricTestRunner::class)
class DebugScreensTest {

    /**
     * Prefixes the action with the app's package, so open("ACTION_START_DEBUG_MENU") launches the
     * intent whose action is "com.garrorio.evromex.ACTION_START_DEBUG_MENU".
     */
    private fun open(action: String) = AppHost.launch(AppHost.intent("com.garrorio.evromex.$action"), 0)

    @Test
    fun xmlFontStylesScreenShowsTheStylesUnderItsToolbar() {
        val activity = open("ACTION_START_FSB_XML_STYLES")

        assertTrue(activity is FsbXmlFontStylesActivity)
        assertTrue(activity.findViewById<View>(ViewIds.toolbar).isShown)
        // Walks the whole content view, so a sample text anywhere under the toolbar is found; the
        // assertion's message prints every text that was collected.
        val samples = viewTexts(activity.findViewById(android.R.id.content))
        assertTrue(samples.toString(), listOf("ToolbarTitle", "StepDescriptionText", "GarrorioButtonText").all { it in samples })
    }

    @Test
    fun legacyButtonShowsItsLoadingStateForThreeSeconds() {
        val activity = open("ACTION_OPEN_FSB_LEGACY_BUTTON")
        assertTrue(activity is LegacyFSBButtonsActivity)
        val button = activity.findViewById<GarrorioButton>(ViewIds.coordinatorButton1)
        val spinner = button.findViewById<View>(R.id.innerLoadingView)
        // The library button draws its label in its own inner text view, R.id.text, so the label
        // is read from there and not from the button.
        assertEquals(activity.getString(com.garrorio.evromex.R.string.fsb_button_tap_to_load), button.findViewById<TextView>(R.id.text).text.toString())

        // The click starts loading at once: the spinner shows and the button stops taking clicks
        // before the looper runs.
        button.performClick()
        assertEquals(View.VISIBLE, spinner.visibility)
        assertFalse(button.isClickable)

        // Advancing the main looper's clock by three seconds runs the delayed step that ends the
        // loading.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(View.GONE, spinner.visibility)
    }

    @Test
    fun legacyButtonLoadingAgainWithinHalfASecondStaysUnclickable() {
        val button = open("ACTION_OPEN_FSB_LEGACY_BUTTON").findViewById<GarrorioButton>(ViewIds.coordinatorButton1)
        button.performClick()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // The second click comes right after the first load ends; half a second later the button
        // must still be unclickable.
        button.performClick()

        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertFalse(button.isClickable)
    }

    @Test
    fun legacyButtonsLoadEachOnItsOwn() {
        val activity = open("ACTION_OPEN_FSB_LEGACY_BUTTON")
        // Both buttons are clicked before the looper moves, so each spinner must run on its own
        // timer.
        val spinners = listOf(ViewIds.coordinatorButton1, ViewIds.coordinatorButton2).map { id ->
            activity.findViewById<GarrorioButton>(id).also { it.performClick() }.findViewById<View>(R.id.innerLoadingView)
        }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), spinners.map { it.visibility })

        // One three-second advance ends both loads, which shows that the second click did not
        // restart or cancel the first one.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(listOf(View.GONE, View.GONE), spinners.map { it.visibility })
    }

    @Test
    fun toastScreenShowsTheStatusToastOfEachButton() {
        val activity = open("ACTION_OPEN_TOASTS")
        assertTrue(activity is ToastActivity)
        assertEquals(activity.getString(com.garrorio.evromex.R.string.toast_long_error), activity.findViewById<View>(ViewIds.scrollToolbarButton1).findViewById<TextView>(R.id.text).text.toString())

        activity.findViewById<View>(ViewIds.scrollToolbarButton1).performClick()

        // getLatestToast returns the most recent toast; its view is non-null only for a toast with
        // a custom view, which the StatusToast check relies on.
        val toast = ShadowToast.getLatestToast()
        assertTrue(toast is StatusToast)
        assertTrue(toast.view!!.findViewById<TextView>(R.id.message).text.isNotEmpty())
    }

    @Test
    fun xmlColoursScreenListsEveryColourTokenWithItsName() {
        val activity = open("ACTION_START_FSB_XML_COLORS")
        val all = activity.findViewById<ListView>(ViewIds.listView2).adapter

        assertEquals(135, all.count)
        assertEquals(85, activity.findViewById<ListView>(ViewIds.listView1).adapter.count)
        // The full list's adapter holds pairs whose second element is the token name, so item 0
        // names the first token.
        assertEquals("backgroundDefault", (all.getItem(0) as Pair<*, *>).second)
        // both lists on screen, side by side
        val (short, full) = listOf(ViewIds.listView1, ViewIds.listView2).map { activity.findViewById<View>(it) }
        // A zero width would mean a list was not laid out; full.left >= short.right places the
        // full list to the right of the short one.
        assertTrue(short.width > 0 && full.width > 0 && full.left >= short.right)
    }

    @Test
    fun legacyDialogScreenShowsTheDialogOfEachButton() {
        val activity = open("ACTION_OPEN_FSB_LEGACY_DIALOG")
        assertEquals(activity.getString(com.garrorio.evromex.R.string.fsb_dialog_all_elements), activity.findViewById<View>(ViewIds.garrorioButton1).findViewById<TextView>(R.id.text).text.toString())

        activity.findViewById<View>(ViewIds.garrorioButton1).performClick()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown)
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)

        // The first dialog is dismissed so that getLatestDialog then returns the dialog of the
        // second button.
        dialog.dismiss()
        activity.findViewById<View>(ViewIds.garrorioButton13).performClick()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.getButton(DialogInterface.BUTTON_POSITIVE).isShown)
        // This button's dialog has a positive button but no visible negative one.
        assertFalse(alert.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
    }

    @Test
    fun composeColoursScreenComposesThePaletteInTheTheme() {
        val activity = open("ACTION_START_FSB_COMPOSE_COLORS")
        assertTrue(activity is FsbComposeColorsActivity)

        // The screen's content view holds a single ComposeView, and hasComposition is true only
        // once its content has been set.
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        assertTrue(content.hasComposition)
        // The palette's colours, each a tile under its name.
        assertTrue(texts(content).toString(), listOf("color1", "color2").all { it in texts(content) })
    }

    @Test
    fun composeFontStylesScreenListsTheSamplesAndClosesFromItsBar() {
        val activity = open("ACTION_START_FSB_COMPOSE_STYLES")
        assertTrue(activity is FsbComposeFontStylesActivity)
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        // The Compose host inside the ComposeView implements RootForTest; its unmerged tree keeps
        // each text on its own node.
        val nodes = (content.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode.let(::flatten)

        val texts = nodes.flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        assertTrue("celErTitle sample 1" in texts)
        // flatten lists parents before children, so the first node with OnClick is taken to be the
        // bar's close action, which finishes the activity.
        nodes.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun debugMenuChecksTheRemoteConfigAndHandsItsButtonsActionsOn() {
        val activity = open("ACTION_START_DEBUG_MENU")
        assertTrue(activity is DebugMenuActivity)
        val apply = activity.findViewById<View>(res.R.id.button_10)

        val edit = activity.findViewById<EditText>(res.R.id.remote_config_edit)
        // The store's config comes in first; the store checks each text that follows.
        AppHost.settle { edit.text.isNotEmpty() && apply.isEnabled }
        // Text that is not valid JSON must disable apply, and a valid config must enable it again.
        edit.setText("{oops")
        AppHost.settle { !apply.isEnabled }
        assertFalse(apply.isEnabled)
        edit.setText("{\"featureToggles\":[]}")
        AppHost.settle { apply.isEnabled }
        assertTrue(apply.isEnabled)

        // button_11 starts another screen; startedFrom waits for that intent, and launching it
        // shows which activity the manifest binds it to.
        activity.findViewById<View>(res.R.id.button_11).performClick()
        val toasts = AppHost.launch(startedFrom(activity), settleMillis = 0)
        assertTrue(toasts is ToastActivity)
    }

    @Test
    fun debugMenuEntriesOpenTheirShowcases() {
        val menu = open("ACTION_START_DEBUG_MENU")
        val entries = mapOf(
            res.R.id.button_2 to FSBButtonsActivity::class, res.R.id.button_3 to LegacyFSBButtonsActivity::class,
            res.R.id.button_4 to FSBDialogActivity::class, res.R.id.button_5 to FsbComposeFontStylesActivity::class,
            res.R.id.button_6 to FsbComposeColorsActivity::class, res.R.id.button_7 to FsbXmlColorsActivity::class,
            res.R.id.button_8 to FSBLegacyDialogActivity::class, res.R.id.button_9 to FsbXmlFontStylesActivity::class,
        )
        // The screen each entry starts (the button showcase's loading samples spin for ever, and Robolectric's
        // simulated vsync then never lets the main looper idle: screens are resolved here, and opened above).
        val opened = entries.keys.associateWith { button ->
            menu.findViewById<View>(button).performClick()
            // resolveActivity only matches the intent against the manifest, so no showcase is
            // started and the looper is never blocked.
            menu.packageManager.resolveActivity(startedFrom(menu), 0)!!.activityInfo.name
        }
        // The entries are compared by class name, as a map keyed by button.
        assertEquals(entries.mapValues { it.value.java.name }, opened)
        // Each entry says which showcase it opens.
        val words = entries.keys.map { menu.findViewById<TextView>(it).text.toString() }
        // The labels must be distinct, because the set of labels is as large as the list.
        assertEquals(words.toString(), entries.size, words.toSet().size)
        // Map iteration keeps insertion order, so the last label belongs to button_9, the XML font
        // styles entry.
        assertEquals(menu.getString(com.garrorio.evromex.R.string.debug_xml_font_styles), words.last())
    }

    @Test
    fun composeDialogShowcaseShowsTheSampleDialogs() {
        val dialogs = open("ACTION_OPEN_FSB_DIALOG")
        assertTrue(dialogs is FSBDialogActivity)

        // The first clickable node on the showcase opens the first sample dialog.
        clickFirst(dialogs.window.decorView)
        val popUp = ShadowDialog.getLatestDialog()
        assertTrue(dialogs.getString(RecipeResponse.sampleTitle) in texts(popUp.window!!.decorView))
        // Clicking the first clickable node inside the dialog must close it.
        clickFirst(popUp.window!!.decorView)
        assertFalse(popUp.isShowing)

        // The second sample: the framework's OK as its title, the framework's string 17039377 as its text.
        nodes(dialogs.window.decorView).filter { SemanticsActions.OnClick in it.config }[1].config[SemanticsActions.OnClick].action!!.invoke()
        // Advancing the looper lets the dialog be created before getLatestDialog is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(dialogs.getString(17039377) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    /** The intent that [activity] starts next, through the app's action handlers. */
    private fun startedFrom(activity: Activity): Intent {
        var started: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is kept in the captured
        // variable when it is found.
        AppHost.settle { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    /**
     * The Compose host view is itself a ViewGroup, so it is matched first and only its semantics
     * tree is walked.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> flatten(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A node's Text property is a list; nodes without text add nothing.
     */
    private fun texts(view: View) = nodes(view).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }

    private fun clickFirst(view: View) {
        // Invokes the first clickable node in pre-order, then runs 100 ms of the main looper so
        // that the click's effects appear.
        nodes(view).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    /** The texts of the text views under [view]. */
    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The traversal is pre-order: each node comes before its children, recursively.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)
}
