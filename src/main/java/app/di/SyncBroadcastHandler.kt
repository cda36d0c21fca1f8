/*
 * Handles dispatched action ids by returning Completables. The three sync triggers start a
 * one-time sync built from the action's payload, and cook-today adds a recipe to today's date. Any
 * other id, or a cook-today payload that isn't a RecipeActionDetailInfo, yields an
 * already-completed Completable.
 */
package app.di

import android.content.Context
import android.os.Parcelable
import app.planner.AddRecipeUseCase
import io.reactivex.rxjava3.core.Completable
import org.koin.core.component.KoinComponent
import app.di4.ActionDispatcher
import app.di4.RecipeActionDetailInfo
import app.repository.KeyValueRepository
import sync.SyncRequest
import sync.SyncType
import sync.SyncWorkerHelper
import sync.WorkScheduler
import java.util.Date

class SyncBroadcastHandler(
    private val addRecipeToMyWeekUseCase: AddRecipeUseCase,
    private val keyValueRepository: KeyValueRepository,
    private val syncWorkerHelper: SyncWorkerHelper,
) : ActionDispatcher.ActionHandler, KoinComponent {

    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        actionData: Parcelable?,
        actionValue: Int?,
        requestCode: Int
    ): Completable {
        // All three sync ids take the same path, so what differs between them comes only from the
        // payload's scopes and flag.
        return when (actionId) {
            "com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL",
            "com.garrorio.evromex.ACTION_TRIGGER_PLANNER_SYNC",
            "com.garrorio.evromex.ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC" -> buildSyncWork(actionData)
            "com.garrorio.evromex.ACTION_COOK_TODAY" -> {

                (actionData as? RecipeActionDetailInfo)?.let { recipeActionInfo ->
                addRecipeToMyWeekUseCase.addRecipe(
                    recipeActionInfo.recipeId,
                    date = Date(),
                    recipeActionInfo.recipeSource,
                )
            } ?: Completable.complete()}

            else -> return Completable.complete()
        }
    }

    /**
     * Scopes are joined with "|", and the sync type is always ALL whichever id triggered it. A
     * null payload parses to enabled=false with no scopes, giving an empty scope string.
     */
    private fun buildSyncWork(actionData: Parcelable?) : Completable {
        val syncData = SyncRequest.parse(actionData)
        val syncScopes = with(WorkScheduler){ syncData.syncScopes.joinScopes()}
        return syncWorkerHelper.startOneTimeSync(SyncType.ALL,syncScopes,syncData.enabled)
    }
}
