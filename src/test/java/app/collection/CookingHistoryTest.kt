/*
 * Tests the cooking history through the Koin graph. A remote config toggle, fetched from the
 * backend, switches the feature on. The history loaded from the backend is listed newest first. It
 * can still be loaded after the backend's copy is cleared. A second case stores an entry through
 * SourceProvider and reads it back, checking that its total time is kept.
 */
package app.collection

import app.start.AppHost
import app.SynchronousSchedulers
import app.collection.model.RecipeListItem
import app.mellelia.SourceProvider
import app.miroto.LoadMelleLiaAsCollectionWrapper
import backend.BackendStandIn
import configdata.RemoteConfigDataSource
import cookbook.model.CookingDate
import cookbook.model.MelleLiaEntry
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * The cooking history through the Application's modules: the remote config's toggle switches it
 * on, and the organize service's history is kept and shown newest first.
 */
@RunWith(RobolectricTestRunner::class)
class CookingHistoryTest {
    private val backend = BackendStandIn.shared()
    private val koin get() = GlobalContext.get()

    @get:Rule
    val schedulers = SynchronousSchedulers()

    /**
     * Keeps only the recipe rows of the loaded list, dropping any other item kind, and returns
     * their ids in the order they are shown.
     */
    private fun cookedRecipeIds(forceUpdate: Boolean) =
        koin.get<LoadMelleLiaAsCollectionWrapper>().load(forceUpdate).blockingFirst()
            .items.filterIsInstance<RecipeListItem.RecipeItem>().map { it.id }

    @Test
    fun theCookingHistoryListsTheCookedRecipesNewestFirst() {
        AppHost.privacyPolicyAccepted()
        // The toggle JSON is placed where the backend serves the mobile config, and the update on
        // the next line fetches it before any history is loaded.
        backend.state("mobile-config")["json"] =
            """{"featureToggles":[{"feature":"isMelleLiaEnabled","configuration":[{"value":"true","appVersion":null}]}]}"""
        koin.get<RemoteConfigDataSource>().updateRemoteConfig().blockingAwait()
        // r2 has the later time, so newest first gives r2, then r1.
        backend.state("organize cooking history").putAll(mapOf("r1" to "2026-01-02T10:00:00Z", "r2" to "2026-03-04T10:00:00Z"))

        assertEquals(listOf("r2", "r1"), cookedRecipeIds(forceUpdate = true))
        // With the backend's history cleared, the next load with forceUpdate = false still gives
        // r2, r1, so it comes from what the first load kept.
        backend.state("organize cooking history").clear()
        assertEquals(listOf("r2", "r1"), cookedRecipeIds(forceUpdate = false))
    }

    @Test
    fun aStoredHistoryEntryKeepsItsTotalTime() {
        val store = koin.get<SourceProvider>()
        // The last argument is an ISO 8601 duration of twenty minutes, and it must come back
        // unchanged from the secondary source.
        store.createSource(listOf(MelleLiaEntry("r1", "Soup", MelleLiaEntry.HistoryEntryType.GARRORIO, null, CookingDate(Date()), "PT20M"))).blockingAwait()

        assertEquals("PT20M", store.getSecondarySource().blockingFirst().single().totalTime)
    }
}
