/*
 * Tests the my-recipes search, started from the home screen's tab. Two collections sharing one
 * recipe are created. Home opens on the my-recipes tab, the test taps the search field in the
 * tab's first row, and it launches the search screen that tap starts. It waits for both titles
 * under the blank query, then types a query and waits for the non-matching title to drop out. The
 * shared recipe must be found just once. The finally block removes the collections and the seeded
 * recipes, so other tests using the backend don't see them.
 */
package app.collection

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.action.ViewIds
import app.bookmarks2.CollectionRecipesAdapter
import app.collection3.CreateCollectionUseCase
import app.collection3.ObserveCollectionsUseCase
import app.collection3.RemoveCollectionUseCase
import app.start.AppHost
import app.ui.extensions.createActionIntent
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.myrecipes.presentation.search.MyRecipeSearchActivity
import com.garrorio.evromex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The my-recipes tab's search field opens the search, which finds the typed text in the user's
 * collections, each recipe once though two collections hold it.
 */
@RunWith(RobolectricTestRunner::class)
class MyRecipeSearchTest {
    private val backend = AppHost.startBackend()
    private val koin get() = GlobalContext.get()

    @Test
    fun theTabsSearchFindsARecipeOfACollection() {
        AppHost.privacyPolicyAccepted()
        backend.state("recipes")["r-search1"] = mapOf("id" to "r-search1", "title" to "Pumpkin soup")
        backend.state("recipes")["r-search2"] = mapOf("id" to "r-search2", "title" to "Rye bread")
        // r-search1 is in both collections, so the single "Pumpkin soup" at the end shows that
        // each recipe is listed once.
        koin.get<CreateCollectionUseCase>().createCollection("Searched picks", listOf("r-search1", "r-search2")).blockingAwait()
        koin.get<CreateCollectionUseCase>().createCollection("Searched again", listOf("r-search1")).blockingAwait()
        // Kept for the cleanup in finally, filtered by the title prefix both collections share.
        val collections = koin.get<ObserveCollectionsUseCase>().observeCollections(forceUpdate = false).blockingFirst()
            .filter { it.title.startsWith("Searched ") }
        try {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            // As the app's startup provider does (the tab starts the my-recipes sync).
            androidx.startup.AppInitializer.getInstance(context).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
            // HomeDetailInfo chooses the my-recipes tab. 3000 is the settle time given to the
            // launch.
            val home = AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_HOME", HomeDetailInfo(ViewIds.MY_RECIPES)), 3000)
            val tab = home.findViewById<RecyclerView>(R.id.collectionsList)
            // The search field lives in the list's first row, so each call lays the list out again
            // to bind that row before looking for it.
            val searchField = {
                tab.measure(0, 0)
                tab.layout(0, 0, 1080, 100_000)
                tab.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<EditText>(R.id.editText)
            }
            AppHost.settle { searchField() != null }
            // The click only records the search screen's start, which the next line launches.
            searchField()!!.performClick()

            val search = AppHost.launch(shadowOf(home).nextStartedActivity)
            assertTrue(search is MyRecipeSearchActivity)
            val found = { (search.findViewById<RecyclerView>(R.id.recyclerView).adapter as CollectionRecipesAdapter).recipes.map { it.title } }
            // The blank query lists every recipe of the collections; the typed one only those that match.
            AppHost.settle { found().containsAll(listOf("Pumpkin soup", "Rye bread")) }
            // The lower-case query must still match "Pumpkin soup", so matching ignores case.
            search.findViewById<EditText>(R.id.listEditText).setText("pumpkin")
            // Filtering happens after the text change, so the test waits for "Rye bread" to drop
            // out before checking the list.
            AppHost.settle { "Rye bread" !in found() }
            assertEquals(listOf("Pumpkin soup"), found())
        } finally {
            // Runs even when an assertion fails, so the collections and recipes never remain for
            // later tests.
            collections.forEach { koin.get<RemoveCollectionUseCase>().removeCollection(it.collectionId).blockingAwait() }
            listOf("r-search1", "r-search2").forEach { backend.state("recipes").remove(it) }
        }
    }
}
