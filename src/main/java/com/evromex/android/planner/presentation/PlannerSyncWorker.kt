/*
 * Background WorkManager job that syncs planner days for the provider's date range, feeds recipe
 * IDs taken from those days to recipeRepository.syncRecipe, then records a "plannerLastSync"
 * timestamp and broadcasts a planner-sync-completed action. Its repositories and preferences are
 * injected lazily from Koin, and the broadcaster is built on first use from the Koin instance
 * named "action handlers" and the worker's context.
 */
package com.evromex.android.planner.presentation

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import broadcast.RxBroadcast
import daterange.DateRangeProvider
import ml.r_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import planner.PlannerRepository
import preferences.AppPreferences
import recipe.RecipeRepository
import timestamp.SyncTimestamp

class PlannerSyncWorker(
    val context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams), KoinComponent {

    private val dateRangeProvider: DateRangeProvider by inject()
    private val plannerRepository: PlannerRepository by inject()
    private val recipeRepository: RecipeRepository by inject()
    private val preferences: AppPreferences by inject()
    private val broadcaster by lazy { RxBroadcast(get(named("action handlers")), context) }

    override fun doWork(): Result {
        // A thrown exception skips the later steps and yields Result.failure() rather than
        // retry(), so a failed sync records no timestamp and sends no broadcast.
        val result = runCatching {
            syncPlannerDays()
                .l()

            SyncTimestamp.update(preferences, "plannerLastSync")
                .K()
                .l()

            broadcaster
                .send("com.garrorio.evromex.ACTION_PLANNER_SYNC_COMPLETED")
                .K()
                .l()
        }.fold(
            onSuccess = { Result.success() },
            onFailure = { Result.failure() }
        )
        return result
    }

    private fun syncPlannerDays() = dateRangeProvider.dateRange().let { (startDate, endDate) ->
        plannerRepository.syncDays(startDate, endDate)
            .B(SyncedDaysMapper)
            .u {
                r_2.T(it).O(IterableMapper).M { recipeId -> recipeRepository.syncRecipe(recipeId) }
            }
    }
}
