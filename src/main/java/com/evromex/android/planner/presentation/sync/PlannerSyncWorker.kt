package com.evromex.android.planner.presentation.sync

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.config.RecipeRepository
import app.data.config.SyncUseCase
import app.di4.ActionDispatcher
import app.planner.MyDay
import app.planner.PlannerDaysRepository
import app.text.containsScope
import planner.WeekRangeProvider

class PlannerSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), Zh.a_2 {
    companion object {
        private fun buildActionHandlers(plannerSyncWorker: PlannerSyncWorker): ActionDispatcher {
            return ActionDispatcher(
                plannerSyncWorker.getKoin().d().b()
                    .c(
                        List::class,
                        ji.b_2.b("action handlers"),
                        null
                    ),
                plannerSyncWorker.appContext
            )
        }

        /**
         * Missing or empty input data always syncs the planner. Otherwise the planner syncs only
         * when the scope string contains the planner week scope; if not, Fg.b_2.m() is returned
         * instead.
         */
        private fun syncPlannerIfNeeded(plannerSyncWorker: PlannerSyncWorker): Fg.f_2 {
            val string = plannerSyncWorker.getInputData().getString("input data")
            if (string != null && string.length != 0 &&
                !string.containsScope("com.garrorio.evromex.SYNC_SCOPE_PLANNER_MY_WEEK")
            ) {
                return Fg.b_2.m()
            }
            return plannerSyncWorker.syncPlannerDays()
        }
    }

    private val appContext: Context = context
    /**
     * Each dependency is resolved from the container returned by getKoin() on first access, not
     * when the worker is constructed.
     */
    private val syncUseCaseLazy: Lazy<SyncUseCase> =
        lazy(pi.a_2.b()) { getKoin().d().b().c(SyncUseCase::class, null, null) }
    private val syncUseCase: SyncUseCase get() = syncUseCaseLazy.value
    private val dateRangeProviderLazy: Lazy<WeekRangeProvider> =
        lazy(pi.a_2.b()) {
            getKoin().d().b().c(WeekRangeProvider::class, null, null)
        }
    private val dateRangeProvider: WeekRangeProvider get() = dateRangeProviderLazy.value
    private val plannerDaysRepositoryLazy: Lazy<PlannerDaysRepository> =
        lazy(pi.a_2.b()) { getKoin().d().b().c(PlannerDaysRepository::class, null, null) }
    private val plannerDaysRepository: PlannerDaysRepository get() = plannerDaysRepositoryLazy.value
    private val recipeSyncerLazy: Lazy<RecipeRepository> =
        lazy(pi.a_2.b()) {
            getKoin().d().b().c(RecipeRepository::class, null, null)
        }
    private val recipeSyncer: RecipeRepository get() = recipeSyncerLazy.value
    private val actionHandlersLazy: Lazy<ActionDispatcher> =
        lazy { buildActionHandlers(this) }
    private val actionHandlers: ActionDispatcher get() = actionHandlersLazy.value

    // Syncs every planned recipe of the week that has no recipe source yet.
    private fun syncPlannerDays(): Fg.b_2 {
        // The first and second week bounds are used as the start and end of the range.
        val dateRangeProviderForWeekView =
            dateRangeProvider.getWeekBounds()
        return plannerDaysRepository.getPlannedDays(
            dateRangeProviderForWeekView.first,
            dateRangeProviderForWeekView.second
        ).z(RecipeIdExtractor.INSTANCE)
            .s { recipeIds: List<String> ->
                Fg.r_2.W(recipeIds).R(ListFlattener.INSTANCE)
                    .P(RecipeSyncMapper(this))
            }
    }

    /**
     * Runs the general sync, then the planner sync, then dispatches the completion action. Any
     * Throwable from these steps returns failure, which WorkManager doesn't retry, and the
     * completion action is then not sent.
     */
    override fun doWork(): ListenableWorker.Result {
        return try {
            Bi.a_2.a.a("sync planner started")
            syncUseCase.execute()
                .g(Fg.b_2.r { syncPlannerIfNeeded(this) })
                .l()
            actionHandlers.dispatchAction(
                "com.garrorio.evromex.ACTION_PLANNER_SYNC_COMPLETED"
            ).K().l()
            Bi.a_2.a.a("sync planner finished")
            ListenableWorker.Result.success()
        } catch (th: Throwable) {
            Bi.a_2.a.d(
                th,
                "sync planner failed"
            )
            ListenableWorker.Result.failure()
        }
    }

    private class RecipeIdExtractor : Ig.j_2<List<MyDay>, List<String>> {
        companion object {
            val INSTANCE: PlannerSyncWorker.RecipeIdExtractor = PlannerSyncWorker.RecipeIdExtractor()
        }

        /**
         * For example, days [A, B] and [A], where A has no recipe source and B has one, give [A,
         * A]. Duplicates are kept.
         */
        override fun apply(syncedDays: List<MyDay>): List<String> {
            return syncedDays.map { it.recipes }.flatten().filter { it.recipeSource == null }
                .map { it.id }
        }
    }

    private class ListFlattener : Ig.j_2<List<String>, Iterable<String>> {
        companion object {
            val INSTANCE: PlannerSyncWorker.ListFlattener = PlannerSyncWorker.ListFlattener()
        }

        override fun apply(it: List<String>): Iterable<String> {
            return it.asIterable()
        }
    }

    private class RecipeSyncMapper(
        private val plannerSyncWorker: PlannerSyncWorker
    ) : Ig.j_2<String, Fg.f_2> {
        override fun apply(item: String): Fg.f_2 =
            this.plannerSyncWorker.recipeSyncer
                .syncRecipe(item)
    }
}
