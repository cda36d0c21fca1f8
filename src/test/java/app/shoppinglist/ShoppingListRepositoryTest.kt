/*
 * Runs the shopping list's use cases from Koin against a shared backend whose state maps, such as
 * "pantry", are read directly to see what reached the server. Before each test the setup starts
 * and a flush of the sync queue fills the local list from the server. Each test then changes the
 * list through one use case and compares the server state with the local list from
 * ObserveShoppingListUseCase. Changes made on the server show locally only after another flush or
 * a sync worker run, as the first and last tests show.
 */
package app.shoppinglist

import app.account.AccountBackend
import app.shoppinglist.domain.AddAdditionalItemUseCase
import app.di4.ActionDispatcher
import app.di4.RecipeActionDetailInfo
import androidx.test.core.app.ApplicationProvider
import app.shoppinglist.domain.AddRecipeToShoppingListUseCase
import app.shoppinglist.domain.ClearShoppingListUseCase
import app.shoppinglist.domain.DeleteAdditionalItemUseCase
import app.shoppinglist.domain.EmptyShoppingListException
import app.shoppinglist.domain.FlushSyncQueueUseCase
import app.shoppinglist.domain.GetShoppingListItemsUseCase
import app.shoppinglist.domain.ObserveShoppingListUseCase
import app.shoppinglist.domain.SetAdditionalItemOwnedUseCase
import app.shoppinglist.domain.ShoppingList
import app.shoppinglist.domain.ValidateShoppingListUseCase
import backend.BackendStandIn
import androidx.startup.AppInitializer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import com.evromex.android.shoppinglist.presentation.sync.ShoppingListSyncWorker
import org.koin.dsl.module
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/**
 * The shopping list's jobs through the Application's Koin module against the backend stand-in.
 * ShoppingListTestSetup gives what other parts of the program provide.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListRepositoryTest {
    /**
     * The shared backend passed to the setup, whose state pantry() reads.
     */
    private val backend = BackendStandIn.shared()

    @Before
    fun setUp() {
        // Runs before the flush, which resolves its use case from the Koin that GlobalContext
        // holds.
        ShoppingListTestSetup.start(backend)
        // What the list screen does when it starts: the local list is filled from the server.
        get<FlushSyncQueueUseCase>().execute().blockingAwait()
    }

    /**
     * Resolves any type from the global Koin. Being reified lets callers write get<T>().
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Takes the first list the observable emits, failing after 5 seconds if none comes.
     */
    private fun localList(): ShoppingList =
        get<ObserveShoppingListUseCase>().execute().firstOrError().timeout(5, TimeUnit.SECONDS).blockingGet()

    /**
     * Reads one named pantry collection as maps. An absent name throws, because null cannot be
     * cast to List.
     */
    private fun pantry(name: String): List<Map<*, *>> = (backend.state("pantry")[name] as List<*>).map { it as Map<*, *> }

    @Test
    fun recipeAddedByItsActionReachesThePantryWithItsSourceAndTheListAfterSync() {
        // The add-to-shopping-list action, handed to the receiver the Application binds (the
        // whole handler list still waits on the deep-link handler's use cases).
        ActionDispatcher(listOf(get<ShoppingListSyncReceiver>()), ApplicationProvider.getApplicationContext())
            .dispatchAction("com.garrorio.evromex.ACTION_ADD_TO_SHOPPING_LIST", RecipeActionDetailInfo("recipe-42", recipeSource = "planner"))
            .blockingAwait()

        // The recipe reaches the server at once, with its id and the "planner" source from the
        // action data.
        assertEquals(listOf("recipe-42"), pantry("recipes").map { it["id"] })
        assertEquals("planner", pantry("recipes").single()["source"])
        // The local list shows the recipe only after a flush pulls it from the server.
        get<FlushSyncQueueUseCase>().execute().blockingAwait()
        assertEquals(listOf("recipe-42"), localList().recipes.map { it.recipeId })
    }

    @Test
    fun additionalItemIsAddedTickedAndDeletedHereAndOnTheServer() {
        get<AddAdditionalItemUseCase>().execute("Milk").blockingAwait()
        val item = localList().additionalItems.single()
        assertEquals("Milk", item.name)
        // The local item carries the id the server stored, so the add has already reached the
        // server.
        assertEquals(pantry("additionalItems").single()["id"], item.id)

        // Built from the item's local id, its name and its server id, with the owned flag set to
        // true. The same model then drives the delete.
        val model = app.shoppinglist.domain.AdditionalItemModificationModel(item.localId, true, item.name, item.id, 7L)
        get<SetAdditionalItemOwnedUseCase>().execute(model).blockingAwait()
        // Ticking is written to the server and to the local list alike.
        assertEquals(true, pantry("additionalItems").single()["isOwned"])
        assertTrue(localList().additionalItems.single().isOwned)

        get<DeleteAdditionalItemUseCase>().execute(model).blockingAwait()
        assertTrue(pantry("additionalItems").isEmpty())
        assertTrue(localList().additionalItems.isEmpty())
    }

    @Test
    fun clearEmptiesTheListHereAndOnTheServer() {
        get<AddAdditionalItemUseCase>().execute("Bread").blockingAwait()
        get<AddRecipeToShoppingListUseCase>().execute("recipe-7", null).blockingAwait()

        get<ClearShoppingListUseCase>().execute().blockingAwait()

        // Clearing removes both the additional items and the recipes on the server. Only the local
        // additional items are checked here.
        assertTrue(pantry("additionalItems").isEmpty() && pantry("recipes").isEmpty())
        assertTrue(localList().additionalItems.isEmpty())
    }

    @Test
    fun sharedTextNeedsAListAndListsWhatIsLeftToBuy() {
        // With nothing on the list, validation fails with EmptyShoppingListException. awaitDone
        // waits up to 5 seconds for that.
        val empty = get<ValidateShoppingListUseCase>().execute().test().awaitDone(5, TimeUnit.SECONDS)
        empty.assertError(EmptyShoppingListException::class.java)

        get<AddAdditionalItemUseCase>().execute("Eggs").blockingAwait()
        // With a single item, the shared text is just its name.
        assertEquals("Eggs", get<ValidateShoppingListUseCase>().execute().blockingGet())
    }

    @Test
    fun northforkOrderSendsWhatIsLeftAndAnEmptyListSendsNothing() {
        // For an empty list the order use case returns an empty string and places no order on the
        // server.
        assertEquals("", get<GetShoppingListItemsUseCase>().execute().blockingGet())
        assertTrue(pantry("orders").isEmpty())

        get<AddAdditionalItemUseCase>().execute("Rice").blockingAwait()
        // With Rice left to buy, it returns the backend's basket URL. The server records one order
        // holding one line with the item's notation.
        val url = get<GetShoppingListItemsUseCase>().execute().blockingGet()

        assertEquals(backend.baseUrl() + "/northfork/baskets/1", url)
        assertEquals(listOf(listOf(mapOf("ingredientNotation" to "Rice"))), backend.state("pantry")["orders"])
    }

    @Test
    fun backgroundSyncWorkerBringsTheServersItemsHere() {
        // The worker that the sync-all action enqueues (SyncJobsTest), run by WorkManager for a signed-in user.
        AccountBackend().registerAndLogIn("13800000855", "secret-855")
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // WorkManager must be initialised before getInstance is called, which this step does as a
        // device's startup provider would.
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        // Seeds an item in this user's pantry, creating the list if it is absent. The cast is
        // unchecked because the state values are untyped.
        @Suppress("UNCHECKED_CAST")
        (backend.state("pantry of 13800000855").getOrPut("additionalItems") { ArrayList<Any>() } as MutableList<Any>).add(mutableMapOf("id" to "item-s10", "name" to "Flour", "isOwned" to false))

        // A one-time run of the sync worker.
        val work = OneTimeWorkRequest.from(ShoppingListSyncWorker::class.java)
        WorkManager.getInstance(context).enqueue(work)
        // Rereads the work's state by id on every call. Settle polls until it is finished, which
        // covers success, failure and cancellation alike.
        val info = { WorkManager.getInstance(context).getWorkInfoById(work.id).get()!!.state }
        app.start.AppHost.settle { info().isFinished }

        assertEquals(WorkInfo.State.SUCCEEDED, info())
        // The item seeded on the server for this user is now in the local list.
        assertEquals(listOf("Flour"), localList().additionalItems.map { it.name })
    }
}
