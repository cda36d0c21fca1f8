package syncadapter

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import app.data.config.SyncUseCase
import app.planner.PlannerRepositoryContract
import app.recipe.RecipeRepository
import app.sync.runSync
import io.reactivex.rxjava3.core.Observable
import planner.WeekRangeProvider

/**
 * The planner's sync adapter (PlannerSyncService): checks the session, syncs the planner's weeks and
 * downloads each planned recipe that has no recipe source yet, as the planner's sync worker does.
 */
class SyncAdapter(
    context: Context,
    autoInitialize: Boolean,
    private val syncManager: RecipeRepository,
    private val plannerRepository: PlannerRepositoryContract,
    private val settingsStore: WeekRangeProvider,
    private val preferences: SyncUseCase,
) : AbstractThreadedSyncAdapter(context, autoInitialize) {
    override fun onPerformSync(account: Account, extras: Bundle, authority: String, provider: ContentProviderClient, syncResult: SyncResult) {
        val (from, to) = settingsStore.getWeekBounds()
        syncResult.runSync(
            "planner",
            preferences.execute().andThen(plannerRepository.syncWeek(from, to)).flatMapCompletable { days ->
                Observable.fromIterable(days.flatMap { it.recipes }.filter { it.recipeSource == null })
                    .flatMapCompletable { syncManager.downloadIfMissing(it.id) }
            }
        )
    }
}
