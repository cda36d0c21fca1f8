/*
 * Robolectric tests that open the my-recipes tab and the collection screen through real intents
 * and the Koin graph, backed by the backend that AppHost.startBackend returns. withCollections
 * creates collections through the collection use cases, passes their ids to a test and removes
 * them again in a finally block. Screens are reached the way the app reaches them: openTab
 * launches home on the my-recipes view, and collectionScreen resolves the collection action
 * through the manifest. Each tap or launch is followed by AppHost.settle with the condition the
 * next assertion needs. Tests that change shared state, such as the sort preference or backend
 * entries, restore it in finally.
 */
package app.collection

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.action.ViewIds
import app.bookmarks2.CollectionDetailFragment
import app.collections.CollectionsFragment
import app.collection3.CreateCollectionUseCase
import app.collection3.ObserveCollectionsUseCase
import app.collection3.RemoveCollectionUseCase
import app.collection4.LoadCollectionsUseCase
import app.collection.model.CollectionListViewModel
import app.collection.model.CollectionSource
import app.di4.DetailId
import app.evromex.collection.CollectionListAdapter
import app.reactnative.CurrentScreen
import app.start.AppHost
import app.start.Started
import app.ui.extensions.createActionIntent
import com.evromex.android.foundation.presentation.actionsheet.ActionSheetLayout
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.myrecipes.presentation.sort.SortCollectionActionSheetLayout
import com.garrorio.evromex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import sortpreference.SetSortPreferenceUseCase
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The my-recipes screens as the app opens them, on the organize service of the backend stand-in:
 * the home screen's tab (its sort; on a tablet its pane opens the collections tapped in it) and
 * the collection screen (and its menus: delete the collection, remove a recipe, share).
 */
@RunWith(RobolectricTestRunner::class)
class MyRecipesScreenJobsTest {
    /**
     * Its state map is written directly by the tablet test, so the server holds a collection that
     * was never created through the app.
     */
    private val backend = AppHost.startBackend()
    /**
     * A getter rather than a stored value, so each use resolves against whichever Koin context is
     * current when it is called, not the one present when the test class is built.
     */
    private val koin get() = GlobalContext.get()

    /**
     * Reads the stored collections without asking for an update and blocks for the first emission;
     * both the id lookup and the cleanup in withCollections depend on it.
     */
    private fun stored() = koin.get<ObserveCollectionsUseCase>().observeCollections(forceUpdate = false).blockingFirst()

    /** Creates the collections titled [titles] one after another (each a little newer), runs [test] with their ids and removes what is left of them. */
    private fun withCollections(vararg titles: String, recipeIds: List<String> = listOf("r1"), test: (List<String>) -> Unit) {
        AppHost.privacyPolicyAccepted()
        titles.forEach {
            koin.get<CreateCollectionUseCase>().createCollection(it, recipeIds).blockingAwait()
            // Each collection is stored at least 20 ms after the previous one, so the default
            // newest-first order is well defined: with "Sorted apples" then "Sorted zucchini",
            // zucchini is the newer one and is listed first.
            Thread.sleep(20)
        }
        try {
            // single throws when a title is stored zero times or more than once, so titles must be
            // unique. Ids come back in the order of titles, which lets a test destructure the
            // first one as (id).
            test(titles.map { title -> stored().single { it.title == title }.collectionId })
        } finally {
            // Runs even when an assertion fails; a collection the test already deleted is no
            // longer stored and is filtered out, so removal is never attempted twice.
            stored().filter { it.title in titles }.forEach { koin.get<RemoveCollectionUseCase>().removeCollection(it.collectionId).blockingAwait() }
        }
    }

    private fun openTab(): Activity {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // As the app's startup provider does (the tab starts the my-recipes sync).
        androidx.startup.AppInitializer.getInstance(context).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        // HomeDetailInfo(ViewIds.MY_RECIPES) makes the my-recipes tab the one shown, so
        // currentFragment() in the helpers below is that tab.
        return AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_HOME", HomeDetailInfo(ViewIds.MY_RECIPES)), 3000)
    }

    /** The rows of [list] once laid out. */
    private fun rows(list: RecyclerView): List<View> {
        // Measured with unspecified specs, then laid out at a height of 100,000 px so that every
        // adapter position is bound, not just those that fit on a screen.
        // findViewHolderForAdapterPosition returns null for positions without a holder, and those
        // are dropped; a list with no adapter yields an empty list.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 100_000)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** The shown tab's list of collections. */
    private fun tabList(home: Activity): RecyclerView = (home as CurrentScreen).currentFragment()!!.requireView().findViewById(R.id.collectionsList)

    /** The titles of the tab's collection cards, in their order. */
    private fun cardTitles(home: Activity): List<String> =
        rows(tabList(home)).mapNotNull { it.findViewById<TextView>(R.id.cardTitle)?.text?.toString() }

    @Test
    fun theSortChosenOnTheTabReordersItsCollectionsAndIsKept() = withCollections("Sorted apples", "Sorted zucchini") {
        // Only this test's cards count, so the bookmarks card and any other collections do not
        // change the compared lists.
        val sorted = { home: Activity -> cardTitles(home).filter { it.startsWith("Sorted ") } }
        try {
            val home = openTab()
            AppHost.settle { sorted(home).size == 2 }
            // The bookmarks first, then the newest first, as nothing was chosen yet.
            assertEquals(home.getString(R.string.collection_bookmarks_title), cardTitles(home).first())
            // Nothing has been chosen yet, so the newer collection comes first.
            assertEquals(listOf("Sorted zucchini", "Sorted apples"), sorted(home))

            // The first row that has an edit icon opens the sort sheet as a popup window.
            rows(tabList(home)).firstNotNullOf { it.findViewById<View>(R.id.editIcon) }.performClick()
            var sheet: SortCollectionActionSheetLayout? = null
            // The popup's content view is captured once it is the sort sheet; the also block
            // stores it and the non-null result ends the wait.
            AppHost.settle { (shadowOf(home.application).latestPopupWindow?.contentView as? SortCollectionActionSheetLayout)?.also { sheet = it } != null }
            sheet!!.findViewById<RadioButton>(R.id.radioAToZ).performClick()
            sheet!!.findViewById<View>(R.id.buttonSave).performClick()
            // Waits for the reordered list before asserting the full A to Z order.
            AppHost.settle { sorted(home).first() == "Sorted apples" }
            assertEquals(listOf("Sorted apples", "Sorted zucchini"), sorted(home))

            // The tab opened again keeps the choice.
            val again = openTab()
            AppHost.settle { sorted(again).size == 2 }
            assertEquals(listOf("Sorted apples", "Sorted zucchini"), sorted(again))
        } finally {
            // Resets the stored sort preference with the values shown, so the A to Z choice does
            // not carry over into later tabs opened in the same process.
            koin.get<SetSortPreferenceUseCase>().setSortPreference("all", "").blockingAwait()
        }
    }

    @Test
    fun theTabsCreateButtonStillStartsTheCollectionManagerAfterAPause() {
        AppHost.privacyPolicyAccepted()
        val home = openTab()
        val fab = (home as CurrentScreen).currentFragment()!!.requireView().findViewById<View>(R.id.fab)
        // The button must be shown and have its click listener before the pause, so the check that
        // follows is about what survives the pause rather than an unfinished setup.
        AppHost.settle { fab.isShown && fab.hasOnClickListeners() }
        // Paused and resumed, as when another window covers the screen for a moment.
        ReflectionHelpers.getField<ActivityController<*>>(shadowOf(home), "controller").pause().resume()
        Started.actions()

        fab.performClick()
        // Started.next returns the started intent with that action; null means the click started
        // nothing.
        assertNotNull(Started.next("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER"))
    }

    /**
     * A phone-sized screen, so the first screen of the tab shows only as many cards as fit.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theTabShowsItsCardsTitleOverCountOnAPhonesFirstScreenWithNoEmptyState() = withCollections("Shown stews") {
        val home = openTab()
        val list = tabList(home)
        // The rows as the screen lays them out (no taller layout of the list).
        val card = { (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.cardTitle)?.text == "Shown stews" } }
        AppHost.settle { card() != null }

        val title = card()!!.findViewById<TextView>(R.id.cardTitle)
        // A subtitle top at or below the title's bottom means the two are stacked, not side by
        // side or overlapping.
        assertTrue(card()!!.findViewById<TextView>(R.id.cardSubtitle).top >= title.bottom)
        // The empty-state title must appear nowhere in the home view tree while a collection
        // exists.
        assertFalse(AppHost.viewTree(home).contains(home.getString(R.string.collection_empty_collection_title)))
    }

    /**
     * A large landscape screen, where the tab has a detail pane beside its list.
     */
    @Test
    @Config(qualifiers = "sw720dp-land")
    fun onATabletTheSavedCollectionsInThePaneOpenATappedOneInThePane() {
        // A saved collection of the server's own, so its id is the server's from the start.
        val saved = backend.state("organize managed lists")
        // A server-side entry keyed by its own id; it is removed in finally, since withCollections
        // does not track it.
        saved["tablet-m1"] = mutableMapOf<String, Any>("title" to "Tablet pasta", "recipeIds" to mutableListOf("r1"), "created" to "2026-01-01T00:00:00Z", "version" to 1)
        try {
            // As the saved collections' list does on a refresh (the tab reads only what is stored).
            AppHost.privacyPolicyAccepted()
            // Blocks for the first emission of a refreshed load, which stores the server's entry
            // before the tab is opened.
            koin.get<LoadCollectionsUseCase>().loadCollections(refresh = true).blockingFirst()
            val home = openTab()
            // A lambda, because tapping replaces the fragment in the detail container and every
            // check must read the current one.
            val pane = { (home as CurrentScreen).currentFragment()!!.childFragmentManager.findFragmentById(R.id.collectionDetailContainer) }
            val list = home.getString(R.string.collection_collection_list_title)
            AppHost.settle { list in cardTitles(home) }
            // single throws if no card, or more than one, carries the saved list's title.
            rows(tabList(home)).single { it.findViewById<TextView>(R.id.cardTitle)?.text == list }.performClick()
            val tapped = { rows(pane()!!.requireView().findViewById(R.id.recyclerView)).singleOrNull { it.findViewById<TextView>(R.id.cardTitle)?.text == "Tablet pasta" } }
            // Waits for both the collections list in the pane and a row for the server's
            // collection, since the list loads after the fragment appears.
            AppHost.settle { pane() is CollectionsFragment && tapped() != null }
            // The pane's error view must stay hidden once the list has loaded.
            assertFalse(pane()!!.requireView().findViewById<View>(R.id.errorView).isShown)

            // The saved collections' list sends the tap through its own presenter; the tab answers it.
            tapped()!!.performClick()
            // listType carries the tapped collection's server id, which shows that the detail
            // opened for that collection and not for another.
            AppHost.settle { (pane() as? CollectionDetailFragment)?.listType == "tablet-m1" }
            assertEquals("tablet-m1", (pane() as CollectionDetailFragment).listType)
        } finally {
            saved.remove("tablet-m1")
        }
    }

    /** The collection screen as the manifest resolves ACTION_START_COLLECTION for a collection. */
    private fun collectionScreen(id: String): Activity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // setPackage limits resolution to this app's own activities.
        val intent = android.content.Intent("com.garrorio.evromex.ACTION_START_COLLECTION")
            .setPackage(context.packageName).putExtra("action data", DetailId(id))
        // resolveActivity returns null when no activity handles the action, and the non-null
        // assertion then fails the test; the class name comes from the manifest's intent filter.
        val screen = Class.forName(context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        // setup() runs create, start and resume before the activity is returned.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(screen as Class<Activity>, intent).setup().get()
    }

    /** The recipe rows of a collection's list, by title. */
    private fun recipeRows(screen: View): Map<String, View> =
        rows(screen.findViewById(R.id.recyclerView)).mapNotNull { row -> row.findViewById<TextView>(R.id.recipeTitle)?.let { it.text.toString() to row } }.toMap()

    /**
     * Searches the whole window, so rows are found in whichever fragment holds the recipe list.
     */
    private fun recipeRows(activity: Activity) = recipeRows(activity.window.decorView)

    /**
     * Depth first: true when this view or any descendant is a TextView whose text equals the given
     * string exactly.
     */
    private fun View.hasText(text: String): Boolean =
        (this as? TextView)?.text?.toString() == text || (this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) })

    /** Taps the entry titled [title] of the action sheet that [activity] shows, and the confirming dialog's positive button. */
    private fun tapSheetEntryAndConfirm(activity: Activity, title: Int) {
        var sheet: RecyclerView? = null
        // Waits until the newest popup is an action sheet with its list; that list has the
        // resources module's id, not R.id.recyclerView.
        AppHost.settle {
            (shadowOf(activity.application).latestPopupWindow?.contentView as? ActionSheetLayout)
                ?.findViewById<RecyclerView>(app.resources2.ViewIds.recyclerView)?.also { sheet = it } != null
        }
        // single throws if no entry, or more than one, contains the title text.
        rows(sheet!!).single { it.hasText(activity.getString(title)) }.performClick()
        // The confirming dialog appears only after the tap is handled, so it is awaited before its
        // positive button is pressed.
        AppHost.settle { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theCollectionScreenOpensACollectionWithItsRecipes() = withCollections("Screen stews", recipeIds = listOf("r3")) { (id) ->
        val activity = collectionScreen(id)

        // The grid as the screen lays it out once set up (its spacing added): the count row spans it, the tile's title its column.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Reads the children as the screen itself laid them out; rows() re-lays the list at 1080
        // px wide, so the width checks must come before any call to it.
        val shown = { (0 until list.childCount).map(list::getChildAt) }
        // Advances the main looper 200 ms so that delayed work posted during setup runs before
        // waiting.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        AppHost.settle { list.isShown && shown().any { it.findViewById<View>(R.id.recipeTitle) != null } }
        // The count row must take more than half the list's width; on a list 1080 px wide that
        // means more than 540 px.
        assertTrue(shown().single { it.findViewById<View>(R.id.titleText) != null }.width > list.width / 2)
        // A tile's title must be wider than a third of the list, more than 360 px at 1080 px, so a
        // title squeezed narrower than its column fails.
        assertTrue(shown().firstNotNullOf { it.findViewById<View>(R.id.recipeTitle) }.width > list.width / 3)

        AppHost.settle { recipeRows(activity).isNotEmpty() }
        // The row's title text is the recipe id "r3", the only recipe the collection holds.
        assertEquals(listOf("r3"), recipeRows(activity).keys.toList())
        assertFalse(activity.findViewById<View>(R.id.errorView).isShown)
    }

    @Test
    fun anEmptyCollectionShowsItsEmptyBlock() = withCollections("Screen empty", recipeIds = emptyList()) { (id) ->
        val activity = collectionScreen(id)
        // The empty block is the screen's error view, shown here with the empty-collection text.
        val block = activity.findViewById<View>(R.id.errorView)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        AppHost.settle { block.isShown }

        assertTrue(block.hasText(activity.getString(R.string.collection_empty_collection_title)))
        // The recipe list must be hidden while the block is shown.
        assertTrue(block.isShown && !activity.findViewById<View>(R.id.recyclerView).isShown)
    }

    @Test
    fun noSavedCollectionsLoadedShowNoLoadError() {
        AppHost.privacyPolicyAccepted()
        // The id COLLECTION_LIST opens the list of saved collections rather than one collection.
        val activity = collectionScreen("COLLECTION_LIST")
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        // With no saved collections loaded, the empty view must appear, and the error view must
        // not.
        AppHost.settle { activity.findViewById<View>(R.id.emptyView).isShown }

        assertFalse(activity.findViewById<View>(R.id.errorView).isShown)
    }

    @Test
    fun aDownloadedCollectionsIndicatorDiffersFromOneOnlyAvailableOffline() {
        // A bare activity holding only the adapter, so no presenter or backend is involved.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = CollectionListAdapter() }
        activity.setContentView(list)
        // Arguments are positional; the two collections differ only in their id and the sixth
        // argument, the downloaded flag.
        fun collection(id: String, downloaded: Boolean) =
            CollectionListViewModel(id, CollectionSource.CUSTOM, id, emptyList(), true, downloaded, true, Date(), id, false, 1)
        (list.adapter as CollectionListAdapter).setCollections(listOf(collection("downloaded", true), collection("offline", false)))

        // Reads the fill colour of each row's icon background; the cast throws if the drawable is
        // not a GradientDrawable.
        val (downloaded, offline) = rows(list).map { (it.findViewById<android.widget.ImageView>(R.id.actionIcon).drawable as android.graphics.drawable.GradientDrawable).color?.defaultColor }
        assertNotEquals(downloaded, offline)
    }

    @Test
    fun theCollectionScreensMenuDeletesTheCollection() = withCollections("Screen deleted") { (id) ->
        val activity = collectionScreen(id)
        AppHost.settle { recipeRows(activity).isNotEmpty() }

        // The filter button opens the collection's menu as an action sheet.
        activity.findViewById<View>(R.id.filterButton).performClick()
        tapSheetEntryAndConfirm(activity, R.string.collection_delete_collection)
        // A deleted collection closes its screen.
        AppHost.settle { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // The collection must be gone from an updated read as well as from what is stored.
        assertTrue(koin.get<ObserveCollectionsUseCase>().observeCollections(forceUpdate = true).blockingFirst().none { it.collectionId == id })
        assertTrue(stored().none { it.collectionId == id })
    }

    @Test
    fun aRecipesMenuOnTheCollectionScreenRemovesItFromTheCollection() = withCollections("Screen trimmed", recipeIds = listOf("r1", "r2")) { (id) ->
        val activity = collectionScreen(id)
        AppHost.settle { recipeRows(activity).size == 2 }

        // getValue throws if no row is titled "r1".
        recipeRows(activity).getValue("r1").findViewById<View>(R.id.menuButton).performClick()
        tapSheetEntryAndConfirm(activity, R.string.collection_remove)
        // Compared as a set, so the wait ends only when r2 is the only row left.
        AppHost.settle { recipeRows(activity).keys == setOf("r2") }

        assertEquals(listOf("r2"), recipeRows(activity).keys.toList())
        // The stored collection's recipe ids must match the screen, so the removal reached the
        // data layer too.
        assertEquals(listOf("r2"), koin.get<ObserveCollectionsUseCase>().observeCollections(forceUpdate = true).blockingFirst()
            .single { it.collectionId == id }.map { it.recipeId })
    }

    @Test
    fun aSharedCollectionIsALinkToTheImportScreenWithItsRecipesAndTitle() = withCollections("Shared curries", recipeIds = listOf("r4", "r5")) { (id) ->
        val activity = collectionScreen(id)
        // single throws unless exactly one collection detail fragment is attached.
        val detail = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<CollectionDetailFragment>().single()

        // What the share entry of the collection's menu does.
        detail.presenter.loadSharingUri(id, app.collection.model.CollectionSource.CUSTOM)
        var sent: android.content.Intent? = null
        // Captures the first activity started after the share request; also stores it and ends the
        // wait.
        AppHost.settle { shadowOf(activity).nextStartedActivity?.also { sent = it } != null }

        // The started intent carries the share intent under EXTRA_INTENT, as a chooser intent
        // does.
        val shared = sent!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        val link = android.net.Uri.parse(shared.getStringExtra(android.content.Intent.EXTRA_TEXT))
        assertEquals("/shareCollection", link.path)
        // Recipe ids are joined with commas, in the collection's order.
        assertEquals("r4,r5", link.getQueryParameter("recipeIds"))
        assertEquals("Shared curries", link.getQueryParameter("title"))
    }
}
