/*
 * Tests the collection import from start to finish. A dispatched import action starts the import
 * screen. That screen lists the titles of the recipes the shared link names, and its import button
 * starts the manager screen, whose save creates the collection. Robolectric only records each
 * started intent, so the test launches each screen itself. It polls with AppHost.settle between
 * steps because loading and saving finish later. A second case shows that a link without recipe
 * ids finishes the import screen at once.
 */
package app.collection

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bookmarks2.CollectionRecipesAdapter
import app.collection3.ObserveCollectionsUseCase
import app.di4.ActionDispatcher
import app.di4.DetailId
import app.start.AppHost
import com.evromex.android.myrecipes.presentation.collection.import_.CollectionImportActivity
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerActivity
import com.garrorio.evromex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A shared collection's link opens the import screen with its recipes; importing stores them as the user's own collection. */
@RunWith(RobolectricTestRunner::class)
class CollectionImportTest {
    /**
     * The backend whose state maps this test seeds. JUnit builds a new test object for each
     * method, so each test gets this field again.
     */
    private val backend = AppHost.startBackend()

    /**
     * Runs before each test, so every screen below starts with the privacy policy already
     * accepted.
     */
    @Before
    fun setUp() = AppHost.privacyPolicyAccepted()

    @Test
    fun aSharedCollectionIsShownAndImported() {
        // These ids match the ones in the link below. The titles are what the import list must
        // show, in the link's order.
        backend.state("recipes")["r-shared1"] = mapOf("id" to "r-shared1", "title" to "Shared soup")
        backend.state("recipes")["r-shared2"] = mapOf("id" to "r-shared2", "title" to "Shared bread")
        AppHost.appTask()
        // A plain host activity to dispatch from, so the intent the action starts can be read back
        // from its shadow.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The link's recipeIds value ends with a comma, yet two recipes must be listed, so the
        // empty id is dropped. The title part, space included, becomes the new collection's name.
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), from).dispatchAction(
            "com.garrorio.evromex.ACTION_START_COLLECTION_IMPORT",
            DetailId("https://example.org/shareCollection?recipeIds=r-shared1,r-shared2,&title=Shared dinner"),
        ).blockingAwait()
        // The dispatch only recorded the intent. Launching it here creates the import screen with
        // that intent's action data.
        val screen = AppHost.launch(shadowOf(from).nextStartedActivity)
        assertTrue(screen is CollectionImportActivity)
        val recipes = { (screen.findViewById<RecyclerView>(R.id.recyclerView).adapter as CollectionRecipesAdapter).recipes.map { it.title } }
        // Waits until the adapter holds both recipes, so the order check below never reads a
        // half-filled list.
        AppHost.settle { recipes().size == 2 }
        assertEquals(listOf("Shared soup", "Shared bread"), recipes())

        // The tap starts the manager screen later. Settle polls until that start is recorded, and
        // peek leaves the intent in place for the next line to take.
        screen.findViewById<View>(R.id.importButton).performClick()
        AppHost.settle { shadowOf(screen).peekNextStartedActivity() != null }
        val manager = AppHost.launch(shadowOf(screen).nextStartedActivity)
        assertTrue(manager is CollectionManagerActivity)
        // No title is typed here, so the saved title can only come from what the import handed on.
        manager.findViewById<View>(R.id.saveButton).performClick()

        // The list is created first and its recipes are added to it next.
        val imported = { GlobalContext.get().get<ObserveCollectionsUseCase>().observeCollections(forceUpdate = false).blockingFirst().filter { it.title == "Shared dinner" } }
        // The list exists before its recipes arrive, so the wait ends only when exactly one list
        // with this title holds both recipes.
        AppHost.settle { imported().singleOrNull()?.size == 2 }
        assertEquals(listOf("r-shared1", "r-shared2"), imported().single().map { it.recipeId })
    }

    /** A link that names no recipes: the screen closes when it starts. */
    @Test
    fun aLinkWithoutRecipesClosesTheScreen() {
        // Built as a plain intent rather than through the dispatcher. The action data is added on
        // the next line.
        val intent = AppHost.intent(action = "com.garrorio.evromex.ACTION_START_COLLECTION_IMPORT")
        // The link has a title but no recipeIds, and the screen is read right after launch with no
        // settle time.
        val screen = AppHost.launch(intent.putExtra("action data", DetailId("https://example.org/shareCollection?title=Nothing")), settleMillis = 0)
        assertTrue(screen is CollectionImportActivity && screen.isFinishing)
    }
}
