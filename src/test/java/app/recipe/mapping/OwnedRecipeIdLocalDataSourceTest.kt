/*
 * Checks that owned recipe ids written through one OwnedRecipeIdLocalDataSource are read back by a
 * separate one over the Realm from Koin, so the ids persist beyond any single instance.
 */
package app.recipe.mapping

import app.data.RealmProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OwnedRecipeIdLocalDataSourceTest {
    // Each job builds its own data source over the Realm that the Application's Koin provides.
    private fun dataSource() = OwnedRecipeIdLocalDataSource(
        realmProvider = GlobalContext.get().get<RealmProvider>(),
        ownedRecipeIdsToDbMapper = OwnedRecipeIdToDbMapper(),
        ownedRecipeIdsFromDbMapper = OwnedRecipeIdFromDbMapper(),
    )

    @Test
    fun idsStoredByTheSyncAreReadBackByAnotherDataSourceAndReplacedAsAWhole() {
        dataSource().mapAll(listOf("r1", "r2")).blockingAwait()
        assertEquals(listOf("r1", "r2"), dataSource().createTarget().blockingGet())

        // A second mapAll replaces the whole stored set rather than adding to it, so r1 and r2 are
        // gone.
        dataSource().mapAll(listOf("r3")).blockingAwait()
        assertEquals(listOf("r3"), dataSource().createTarget().blockingGet())

        // createSource empties the stored ids, and a read afterwards gives an empty list, not an
        // error.
        dataSource().createSource().blockingAwait()
        assertEquals(emptyList<String>(), dataSource().createTarget().blockingGet())
    }
}
