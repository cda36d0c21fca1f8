/*
 * Tests the collection use cases, screens and sync works from the Application's Koin graph, all
 * against one shared BackendStandIn. Before each test, sharedWiring signs in a fresh user, because
 * the backend keeps collections per user and tests must not see each other's lists. The helpers
 * created and createdCollections wrap the create and observe use cases so tests can find
 * collections by title. Screen tests use open to resolve an activity from the manifest by action,
 * and pickCollection to tap a row by its title. Sync tests first start WorkManager, dispatch the
 * trigger action, then read the results from repositories and WorkManager.
 */
package app.collection

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.collection3.CreateCollectionUseCase
import app.di4.ActionDispatcher
import app.di4.DetailId
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerActivity
import com.evromex.android.myrecipes.presentation.list.move.MoveRecipeData
import org.robolectric.Robolectric
import app.collection3.MoveRecipeUseCase
import app.collection3.ObserveCollectionsUseCase
import app.collection3.RenameCollectionUseCase
import app.collection2.CollectionItemsProvider
import app.data.bookmark.AddBookmarkUseCase
import app.data.bookmark.BookmarkListFlagUseCase
import app.data.bookmark.DeleteBookmarkUseCase
import app.rating2.RatingPromptUseCase
import privovel.usecase.RecipeFilterController
import backend.BackendStandIn
import cookbook.model.RecipeCollection
import cookbook.model.RecipeCollection.CollectionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

/**
 * The collection jobs through the my-recipes module that the Application loads, against the
 * backend stand-in, for a user signed in there.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionJobsTest {
    /**
     * One backend shared by every test. Tests reach into its state maps to seed data or to remove
     * data without going through the app.
     */
    private val backend = BackendStandIn.shared()
    /**
     * A getter, so each use reads the Koin context that exists at that moment rather than one
     * captured when the test object was built.
     */
    private val koin get() = GlobalContext.get()

    /** The signed-in user, one for each test: the stand-in keeps the collections under that user. */
    private lateinit var user: String

    /**
     * The counter lives in the companion because JUnit makes a new test object per method, and an
     * instance field would restart at zero each time.
     */
    private companion object {
        var users = 0
    }

    @Before
    fun sharedWiring() {
        app.start.AppHost.appTask()
        app.start.AppHost.privacyPolicyAccepted()
        // The two-digit suffix runs 80, 81, 82 and so on, one per test, so each test signs in with
        // a user string no earlier test used.
        user = "138000008${80 + users++}"
        // From here on, the use cases act on this user's collections on the backend.
        app.account.AccountBackend().registerAndLogIn(user, "secret-$user")
    }

    /**
     * Passes forceUpdate = true. blockingFirst takes only the first list the observable emits.
     */
    private fun createdCollections(): List<RecipeCollection> =
        koin.get<ObserveCollectionsUseCase>().observeCollections(forceUpdate = true).blockingFirst()

    /**
     * single throws unless exactly one collection has the title, so titles must be unique among
     * one user's collections.
     */
    private fun created(title: String, recipeIds: List<String>?): RecipeCollection {
        koin.get<CreateCollectionUseCase>().createCollection(title, recipeIds).blockingAwait()
        return createdCollections().single { it.title == title }
    }

    @Test
    fun createAndRenameACollection() {
        val collection = created("Weeknight", listOf("r1", "r2"))
        assertEquals(listOf("r1", "r2"), collection.map { it.recipeId })

        // The rename takes the collection id, so the id stays valid after the title changes.
        koin.get<RenameCollectionUseCase>().renameCollection(collection.collectionId, "Sunday").blockingAwait()

        // The result is read through a different provider, using the type string CUSTOM. This
        // shows the new title reached the item lookup and the recipes were kept.
        val renamed = koin.get<CollectionItemsProvider>().getCollectionItems(collection.collectionId, "CUSTOM").blockingFirst()
        assertEquals("Sunday", renamed.single().title)
        assertEquals(listOf("r1", "r2"), renamed.single().map { it.recipeId })
    }

    @Test
    fun moveARecipeFromOneCollectionToAnother() {
        val from = created("From", listOf("r7"))
        val to = created("To", null)

        // The move names the source by id and type and the target by id. The checks below read
        // both lists again after it.
        koin.get<MoveRecipeUseCase>().moveRecipe(from.collectionId, CollectionType.CUSTOM, to.collectionId, "r7").blockingAwait()

        val lists = createdCollections()
        assertEquals(emptyList<String>(), lists.single { it.collectionId == from.collectionId }.map { it.recipeId })
        assertEquals(listOf("r7"), lists.single { it.collectionId == to.collectionId }.map { it.recipeId })
    }

    @Test
    fun bookmarkAndUnbookmarkARecipe() {
        // Every call both sets the flag and returns the bookmark lists. single() below expects
        // exactly one list, holding the recipes.
        val bookmarks = koin.get<BookmarkListFlagUseCase>()
        bookmarks.setRecipeListBookmarkFlag(true).blockingFirst()

        koin.get<AddBookmarkUseCase>().addBookmark("r9").blockingAwait()
        assertEquals(listOf("r9"), bookmarks.setRecipeListBookmarkFlag(false).blockingFirst().single().map { it.recipeId })

        koin.get<DeleteBookmarkUseCase>().deleteBookmark("r9").blockingAwait()
        assertEquals(emptyList<String>(), bookmarks.setRecipeListBookmarkFlag(true).blockingFirst().single().map { it.recipeId })
    }

    @Test
    fun recentlyViewedKeepsTheNewestRecipeFirst() {
        val recentlyViewed = koin.get<RecipeFilterController>()
        // flatten joins however many groups the state holds, so the empty check does not depend on
        // how the state is grouped.
        assertEquals(emptyList<String>(), recentlyViewed.currentState().blockingFirst().flatten().map { it.recipeId })

        // What the recipe screen calls for each recipe it shows.
        val saver = koin.get<app.data.config.RecentlyViewedSaving>()
        // r1 is saved again after r2. Keeping each recipe once with the newest first therefore
        // gives r1 then r2, without a second r1.
        saver.saveRecentlyViewed("r1", "Soup", null).blockingAwait()
        saver.saveRecentlyViewed("r2", "Bread", null).blockingAwait()
        saver.saveRecentlyViewed("r1", "Soup", null).blockingAwait()

        assertEquals(listOf("r1", "r2"), recentlyViewed.currentState().blockingFirst().single().map { it.recipeId })
    }

    @Test
    fun aRenameTheServerRefusesLeavesTheStoredCollection() {
        val collection = created("Kept", listOf("r1"))
        // Removing the collection only from this user's map on the backend makes the server refuse
        // the rename, while the app's local copy still has it.
        backend.state("organize custom lists of $user").remove(collection.collectionId)

        // test().await() waits for the end without throwing, so the error type can be checked. The
        // next read uses forceUpdate = false to see the stored title.
        koin.get<RenameCollectionUseCase>().renameCollection(collection.collectionId, "Lost").test().await()
            .assertError(app.data.config.HttpError::class.java)
        assertEquals("Kept", koin.get<ObserveCollectionsUseCase>().observeCollections(forceUpdate = false).blockingFirst()
            .single { it.collectionId == collection.collectionId }.title)
    }

    @Test
    fun theRatingPromptShowsAtTheThirdPositiveEventOnly() {
        val prompt = koin.get<RatingPromptUseCase>()
        // Four calls in a row. Only the third answers true, so the prompt is neither shown early
        // nor repeated afterwards.
        assertEquals(listOf(false, false, true, false), List(4) { prompt.observeShouldRate().blockingGet() })
    }

    /** Opens the screen that the manifest binds to the action, as the app's navigation starts it. */
    private fun open(action: String, data: android.os.Parcelable?): Activity {
        // The package is set so that resolving matches only this app's manifest entries for the
        // action.
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(action).setPackage(context.packageName).putExtra("action data", data)
        // resolveActivity returns null, and !! throws, when no activity declares the action. The
        // resolved class is then loaded by its name.
        val screen = Class.forName(context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(screen as Class<Activity>, intent).setup().get()
    }

    /** Opens a picker screen, taps the collection titled [title] once it is listed, and waits until the screen closes. */
    private fun pickCollection(action: String, data: android.os.Parcelable, title: String): Activity {
        val activity = open(action, data)
        // The picker's list, found under the shared recyclerView id.
        val list = activity.findViewById<RecyclerView>(com.garrorio.evromex.R.id.recyclerView)
        fun row(): android.view.View? {
            // RecyclerView binds view holders only after measure and layout. A 100 000 px tall
            // frame lets every row be bound, so each position has a holder.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 100_000)
            // Unbound positions give null and are dropped. singleOrNull gives null when no row, or
            // more than one row, shows the title, and settle then keeps waiting.
            return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
                .singleOrNull { it.findViewById<TextView>(com.garrorio.evromex.R.id.cardTitle)?.text == title }
        }
        app.start.AppHost.settle { row() != null }
        row()!!.performClick()
        // Picking a row finishes the screen once the add or move is done, so waiting for
        // isFinishing also waits for that job.
        app.start.AppHost.settle { activity.isFinishing }
        return activity
    }

    @Test
    fun createACollectionOnTheManagerScreen() {
        val screen = open("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER", null) as CollectionManagerActivity
        // The title is set on the presenter with spaces around it. The count for "Brunch" below
        // expects the save to trim them.
        screen.presenter.onTitleChanged("  Brunch ")
        screen.findViewById<android.view.View>(com.garrorio.evromex.R.id.saveButton).performClick()
        app.start.AppHost.settle { screen.isFinishing }

        // Counting rather than checking presence also catches a collection created twice.
        assertEquals(1, createdCollections().count { it.title == "Brunch" })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun addARecipeToACollectionOnItsPickerScreen() {
        val collection = created("Picked", null)

        val screen = pickCollection("com.garrorio.evromex.ACTION_START_ADD_TO_COLLECTION", DetailId("r5"), "Picked")
        val button = screen.findViewById<android.view.View>(com.garrorio.evromex.R.id.button)
        // Checked on the finished screen: the picker's own button keeps its label for creating a
        // new list.
        assertEquals("Create list", button.findViewById<TextView>(com.garrorio.evromex.R.id.text).text.toString())

        assertEquals(listOf("r5"), createdCollections().single { it.collectionId == collection.collectionId }.map { it.recipeId })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun moveARecipeOnItsPickerScreen() {
        val from = created("Moved from", listOf("r6"))
        val to = created("Moved to", null)

        // MoveRecipeData carries the recipe, the source collection id and the type string, and the
        // row tapped chooses the target.
        pickCollection("com.garrorio.evromex.ACTION_START_MOVE_RECIPE", MoveRecipeData("r6", from.collectionId, "CUSTOM"), "Moved to")

        val lists = createdCollections()
        assertEquals(emptyList<String>(), lists.single { it.collectionId == from.collectionId }.map { it.recipeId })
        assertEquals(listOf("r6"), lists.single { it.collectionId == to.collectionId }.map { it.recipeId })
    }

    @Test
    fun theBookmarkActionTogglesARecipesBookmark() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // WorkManager is started here as androidx.startup would at app launch, before the handlers
        // run.
        androidx.startup.AppInitializer.getInstance(context).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        // The application context is the host, so these actions run with no screen open.
        val actions = ActionDispatcher(koin.get(named("action handlers")), context)
        val bookmarks = { koin.get<BookmarkListFlagUseCase>().setRecipeListBookmarkFlag(false).blockingFirst().single().map { it.recipeId } }
        koin.get<BookmarkListFlagUseCase>().setRecipeListBookmarkFlag(true).blockingFirst()

        // The same action is dispatched twice for r11: the first adds the bookmark and the second
        // removes it.
        actions.dispatchAction("com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK", DetailId("r11")).blockingAwait()
        assertTrue("r11" in bookmarks())

        actions.dispatchAction("com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK", DetailId("r11")).blockingAwait()
        assertTrue("r11" !in bookmarks())
    }

    /** WorkManager as its startup provider starts it. */
    private fun workManager(): androidx.work.WorkManager {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // initializeComponent creates WorkManager's default instance, which getInstance returns
        // below.
        androidx.startup.AppInitializer.getInstance(context).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        // (without the works that earlier tests left to WorkManager under the syncs' names)
        app.start.AppHost.startBackend()
        return androidx.work.WorkManager.getInstance(context)
    }

    /**
     * blockingAwait waits until the handler for the action completes, so checks that follow see
     * its results.
     */
    private fun dispatch(action: String, data: android.os.Parcelable) =
        ActionDispatcher(koin.get(named("action handlers")), ApplicationProvider.getApplicationContext()).dispatchAction(action, data).blockingAwait()

    @Test
    fun theMyRecipesSyncStoresTheSavedCollectionsAndSchedulesItsPeriodicSync() {
        val workManager = workManager()
        val worker = com.evromex.android.myrecipes.presentation.sync.MyRecipesSyncWorker::class.java
        // Seeds one managed list with recipe r1 and a version for this user, for the sync to store
        // in the app.
        backend.state("organize managed lists of $user")["m-sync"] = mutableMapOf<String, Any>("title" to "Synced breads", "recipeIds" to mutableListOf("r1"), "created" to "2026-03-01T00:00:00Z", "version" to 1)

        dispatch("com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_SYNC", sync.SyncRequest(true))
        // Once it has stored the lists, the sync puts its periodic run in its own place.
        assertEquals(listOf(null), app.start.AppHost.ranWorks(worker.name))
        // The saved list is read from the app's repository, not from the backend, so this shows
        // the sync stored it.
        assertTrue(koin.get<app.collection4.SavedCollectionRepository>().loadManagedCollections(false).blockingFirst().any { it.title == "Synced breads" })
        // An ENQUEUED unique work under the worker's name that has periodicity info is the
        // periodic run the sync set up.
        assertTrue(workManager.getWorkInfosForUniqueWork(worker.name).get().any { it.state == androidx.work.WorkInfo.State.ENQUEUED && it.periodicityInfo != null })
    }

    @Test
    fun theOfflineDownloadStoresTheRecipesOfAnOfflineCollection() {
        workManager()
        val worker = com.evromex.android.myrecipes.presentation.sync.MyRecipesDownloadSyncWorker::class.java
        // A full recipe document with times, serving size and empty groups, for the download to
        // fetch and store.
        backend.state("recipes")["r-offline"] = mapOf(
            "id" to "r-offline", "title" to "Offline soup", "difficulty" to "easy",
            "times" to listOf("activeTime", "totalTime").map { mapOf("type" to it, "quantity" to mapOf("value" to 600.0), "comment" to "") },
            "servingSize" to mapOf("quantity" to mapOf("value" to 2.0), "unitNotation" to "portions"),
            "recipeUtensils" to emptyList<Any>(), "nutritionGroups" to emptyList<Any>(), "descriptiveAssets" to emptyList<Any>(),
            "recipeIngredientGroups" to emptyList<Any>(), "recipeStepGroups" to emptyList<Any>(), "thermomixVersions" to listOf("TM6"),
            "tags" to emptyList<Any>(), "categories" to emptyList<Any>(), "language" to "en", "locale" to "en-GB",
        )
        val collection = created("Offline soups", listOf("r-offline"))
        // The collection is marked for offline use before the download action, which is given the
        // collection id.
        koin.get<app.collection3.CreatedCollectionRepository>().setOfflineAvailability(collection.collectionId, true).blockingAwait()

        dispatch("com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_DOWNLOAD", DetailId(collection.collectionId))

        // The download runs as exactly one work, which must end SUCCEEDED before the stored ids
        // are checked.
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, app.start.AppHost.ranWorks(worker.name).single()?.state)
        assertTrue("r-offline" in koin.get<app.recipe.RecipeRepository>().getDownloadedRecipeIds().blockingFirst())
    }
}
