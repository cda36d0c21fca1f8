/*
 * Tests the local shopping-list store, taken from Koin, under Robolectric. Each test first saves
 * an empty list so that observeShoppingLists emits a single list, then adds "milk" locally. One
 * test checks that an item marked for deletion leaves the emitted list but is still reported by
 * observeAdditionalItemsMarkedForDeletion. The other checks that a rename made before the server's
 * answer arrives survives that answer.
 */
package app.shoppinglist.data

import app.shoppinglist.domain.RemoteAdditionalItem
import app.shoppinglist.domain.ShoppingList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShoppingListRealmDataSourceTest {
    /**
     * GlobalContext.get() throws unless Koin was started, so this relies on the test Application
     * having started it before the instance is created.
     */
    private val local = GlobalContext.get().get<ShoppingListLocalDataSource>()

    @Test
    fun anAddedItemIsShownUntilMarkedForDeletionThenQueuedForTheServer() {
        local.saveShoppingList(ShoppingList(recipes = emptyList(), additionalItems = emptyList())).blockingAwait()
        val added = local.addAdditionalItem("milk").blockingGet()

        assertEquals(listOf("milk"), local.observeShoppingLists().blockingFirst().single().additionalItems.map { it.name })

        local.markAdditionalItemForDeletion(added.localId).blockingAwait()

        assertEquals(emptyList<String>(), local.observeShoppingLists().blockingFirst().single().additionalItems.map { it.name })
        assertEquals(listOf(added.localId), local.observeAdditionalItemsMarkedForDeletion().blockingGet().map { it.localId })
    }

    @Test
    fun aRenameMadeWhileTheItemIsBeingAddedOutlivesTheServersAnswer() {
        local.saveShoppingList(ShoppingList(recipes = emptyList(), additionalItems = emptyList())).blockingAwait()
        val added = local.addAdditionalItem("milk").blockingGet()
        local.updateAdditionalItem(added.copy(name = "oat milk")).blockingAwait()

        // The server's item still carries the old name "milk"; the assertion below expects the
        // local "oat milk" to win.
        local.upsertAdditionalItems(listOf(RemoteAdditionalItem("s-milk", "milk", false)), listOf(added.localId)).blockingAwait()

        assertEquals(listOf("oat milk"), local.observeShoppingLists().blockingFirst().single().additionalItems.map { it.name })
    }
}
