package app.shoppinglist

import android.content.Context
import android.os.Parcelable
import app.di4.ActionDispatcher
import app.di4.RecipeActionDetailInfo
import app.shoppinglist.domain.DeleteRecipeUseCase
import Fg.b_2
import sync.SyncRequest
import sync.SyncType
import sync.SyncWorkerHelper
import sync.join

class ShoppingListSyncReceiver(
    private val addRecipeToShoppingListUseCase: DeleteRecipeUseCase,
    private val syncWorkerHelper: SyncWorkerHelper
) : ActionDispatcher.ActionHandler {

    /**
     * Only these two action ids are handled. Any other id returns b_2.m() without doing any work.
     */
    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        parcelable: Parcelable?,
        resultCode: Int?,
        backgroundMode: Int
    ): b_2 = when (actionId) {
        "com.garrorio.evromex.ACTION_ADD_TO_SHOPPING_LIST" -> handleAddToShoppingList(parcelable)
        "com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL" -> handleTriggerSync(parcelable)
        else -> b_2.m()
    }

    private fun handleTriggerSync(parcelable: Parcelable?): b_2 {
        // SyncType.ALL is always used. Only the scopes and the reset flag come from the
        // parcelable.
        val request = SyncRequest.factory.fromParcelable(parcelable)
        return syncWorkerHelper.triggerSync(
            SyncType.ALL,
            request.syncScopes.join(),
            request.resetFirstTime
        )
    }

    private fun handleAddToShoppingList(parcelable: Parcelable?): b_2 {
        // A null or differently typed parcelable returns b_2.m() without calling the use case. A
        // null result from execute falls back the same way.
        val properties = parcelable as? RecipeActionDetailInfo
            ?: return b_2.m()
        return addRecipeToShoppingListUseCase.execute(
            recipeId = properties.recipeId,
            recipeSource = properties.recipeSource
        ) ?: b_2.m()
    }
}
