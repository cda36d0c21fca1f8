package app.shoppinglist

import android.content.Context
import android.os.Parcelable
import app.di4.ActionDispatcher
import app.di4.RecipeActionDetailInfo
import app.shoppinglist.domain.AddRecipeToShoppingListUseCase
import io.reactivex.rxjava3.core.Completable
import sync.SyncRequest
import sync.SyncType
import sync.SyncWorkerHelper
import sync.join

class ShoppingListSyncReceiver(
    private val addRecipeToShoppingListUseCase: AddRecipeToShoppingListUseCase,
    private val syncWorkerHelper: SyncWorkerHelper
) : ActionDispatcher.ActionHandler {

    /**
     * Only these two action ids are handled. Any other id returns Completable.complete() without doing any work.
     */
    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        parcelable: Parcelable?,
        resultCode: Int?,
        backgroundMode: Int
    ): Completable = when (actionId) {
        "com.garrorio.evromex.ACTION_ADD_TO_SHOPPING_LIST" -> handleAddToShoppingList(parcelable)
        "com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL" -> handleTriggerSync(parcelable)
        else -> Completable.complete()
    }

    private fun handleTriggerSync(parcelable: Parcelable?): Completable {
        // SyncType.ALL is always used. Only the scopes and the reset flag come from the
        // parcelable.
        val request = SyncRequest.parse(parcelable)
        return syncWorkerHelper.startOneTimeSync(
            SyncType.ALL,
            request.syncScopes.join(),
            request.enabled
        )
    }

    private fun handleAddToShoppingList(parcelable: Parcelable?): Completable {
        // A null or differently typed parcelable returns Completable.complete() without calling the use case. A
        // null result from execute falls back the same way.
        val properties = parcelable as? RecipeActionDetailInfo
            ?: return Completable.complete()
        return addRecipeToShoppingListUseCase.execute(
            recipeId = properties.recipeId,
            recipeSource = properties.recipeSource
        ) ?: Completable.complete()
    }
}
