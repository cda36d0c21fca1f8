package sync

import app.di4.ActionDispatcher
import app.di4.PushTokenSyncActionHandler
import app.sync.broadcast.SyncBroadcastHandler
import app.sync.data.SyncKind
import app.shoppinglist.ShoppingListSyncReceiver
import app.shoppinglist.domain.AddRecipeToShoppingListUseCase
import app.shoppinglist.domain.ShoppingListRepository
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class SyncAllActionTest {
    private val started = mutableListOf<Triple<SyncWorkerId, String?, Boolean>>()
    private val helper = object : SyncWorkerHelper {
        override fun startOneTimeSync(syncWorkerId: SyncWorkerId, inputData: String?, force: Boolean): Completable =
            Completable.fromAction { started += Triple(syncWorkerId, inputData, force) }
        override fun schedulePeriodic(syncWorkerId: SyncWorkerId, markAsImmediate: Boolean) = Completable.complete()
    }

    private val unusedRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShoppingListRepository::class.java)) { _, _, _ ->
        throw AssertionError("a sync action reached the shopping list")
    } as ShoppingListRepository

    @Test
    fun syncAllActionStartsEverySyncWithTheJoinedScopes() {
        val receiver = ShoppingListSyncReceiver(AddRecipeToShoppingListUseCase(unusedRepository), helper)
        val dispatcher = ActionDispatcher(listOf(receiver), null)

        dispatcher.dispatchAction("com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL", SyncRequest(true, listOf("planner", "profile"))).blockingAwait()
        dispatcher.dispatchAction("com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL").blockingAwait()
        dispatcher.dispatchAction("com.garrorio.evromex.ACTION_TRIGGER_PLANNER_SYNC").blockingAwait()

        assertEquals(
            listOf(Triple(SyncType.ALL, "planner|profile", true), Triple(SyncType.ALL, "", false)),
            started
        )
    }

    @Test
    fun ownershipAndPushTokenActionsStartTheirSyncs() {
        val dispatcher = ActionDispatcher(listOf(SyncBroadcastHandler(helper), PushTokenSyncActionHandler(helper)), null)

        dispatcher.dispatchAction("com.garrorio.evromex.ACTION_TRIGGER_OWNERSHIP_SYNC", SyncRequest(true, listOf("owned"))).blockingAwait()
        dispatcher.dispatchAction("com.garrorio.evromex.ACTION_TRIGGER_PUSH_TOKEN_SYNC").blockingAwait()

        assertEquals(
            listOf(Triple(SyncType.ALL, "owned", true), Triple(SyncKind.PushTokenSync, "", true)),
            started
        )
    }
}
