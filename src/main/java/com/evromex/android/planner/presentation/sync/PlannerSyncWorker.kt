/*
 * Runs as a WorkManager job that blocks on a chain of reactive syncs. A general sync runs first.
 * Then, if the input data allows it, the current planner week syncs and its recipes download.
 * Finally a completion action is dispatched. Dependencies come lazily from the Koin root scope, so
 * each is resolved only when doWork first reaches it. The private Function classes are the steps
 * of the week sync: pulling recipe ids from synced days, turning the list into an iterable, and
 * mapping each id to a download.
 */
@file:OptIn(KoinInternalApi::class)

package com.evromex.android.planner.presentation.sync

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.config.SyncUseCase
import app.di4.ActionDispatcher
import app.planner.MyDay
import app.planner.PlannerRepositoryContract
import app.recipe.RecipeRepository
import app.text.containsScope
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools
import planner.WeekRangeProvider
import timber.log.Timber

class PlannerSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {
    companion object {
        /**
         * Looks up the handler list bound under the "action handlers" qualifier and pairs it with
         * the worker's context.
         */
        private fun buildActionHandlers(plannerSyncWorker: PlannerSyncWorker): ActionDispatcher {
            return ActionDispatcher(
                plannerSyncWorker.getKoin().scopeRegistry.rootScope
                    .get<List<ActionDispatcher.ActionHandler>>(
                        List::class,
                        named("action handlers"),
                        null
                    ),
                plannerSyncWorker.appContext
            )
        }

        /**
         * Missing or empty input data always syncs the planner. Otherwise the planner syncs only
         * when the scope string contains the planner week scope; if not, Completable.complete() is returned
         * instead.
         */
        private fun syncPlannerIfNeeded(plannerSyncWorker: PlannerSyncWorker): CompletableSource {
            val string = plannerSyncWorker.getInputData().getString("input data")
            // For example, a scope string without the week scope returns an already complete
            // source, so doWork still goes on to dispatch the completion action.
            if (string != null && string.length != 0 &&
                !string.containsScope("com.garrorio.evromex.SYNC_SCOPE_PLANNER_MY_WEEK")
            ) {
                return Completable.complete()
            }
            return plannerSyncWorker.syncPlannerDays()
        }
    }

    /**
     * Kept as a field because the constructor parameter is not a property, and buildActionHandlers
     * needs it.
     */
    private val appContext: Context = context
    /**
     * Resolved from the root scope on first access; a missing binding throws inside doWork's try
     * and becomes a failure result.
     */
    private val syncUseCaseLazy: Lazy<SyncUseCase> =
        lazy(KoinPlatformTools.defaultLazyMode()) { getKoin().scopeRegistry.rootScope.get<SyncUseCase>(SyncUseCase::class, null, null) }
    private val syncUseCase: SyncUseCase get() = syncUseCaseLazy.value
    private val dateRangeProviderLazy: Lazy<WeekRangeProvider> =
        lazy(KoinPlatformTools.defaultLazyMode()) {
            getKoin().scopeRegistry.rootScope.get<WeekRangeProvider>(WeekRangeProvider::class, null, null)
        }
    private val dateRangeProvider: WeekRangeProvider get() = dateRangeProviderLazy.value
    private val plannerDaysRepositoryLazy: Lazy<PlannerRepositoryContract> =
        lazy(KoinPlatformTools.defaultLazyMode()) { getKoin().scopeRegistry.rootScope.get<PlannerRepositoryContract>(PlannerRepositoryContract::class, null, null) }
    private val plannerDaysRepository: PlannerRepositoryContract get() = plannerDaysRepositoryLazy.value
    private val recipeSyncerLazy: Lazy<RecipeRepository> =
        lazy(KoinPlatformTools.defaultLazyMode()) {
            getKoin().scopeRegistry.rootScope.get<RecipeRepository>(RecipeRepository::class, null, null)
        }
    private val recipeSyncer: RecipeRepository get() = recipeSyncerLazy.value
    private val actionHandlersLazy: Lazy<ActionDispatcher> =
        lazy { buildActionHandlers(this) }
    private val actionHandlers: ActionDispatcher get() = actionHandlersLazy.value

    // Syncs every planned recipe of the week that has no recipe source yet.
    private fun syncPlannerDays(): Completable {
        val dateRangeProviderForWeekView =
            dateRangeProvider.getWeekBounds()
        // The week bounds pair is used as start then end. Each id becomes its own download, and
        // flatMapCompletable merges them so they run concurrently. An empty id list completes at
        // once, and the first failing download fails the whole chain.
        return plannerDaysRepository.syncWeek(
            dateRangeProviderForWeekView.first,
            dateRangeProviderForWeekView.second
        ).map(RecipeIdExtractor.INSTANCE)
            .flatMapCompletable { recipeIds: List<String> ->
                Observable.just(recipeIds).flatMapIterable(ListFlattener.INSTANCE)
                    .flatMapCompletable(RecipeSyncMapper(this))
            }
    }

    override fun doWork(): ListenableWorker.Result {
        return try {
            Timber.d("sync planner started")
            // defer makes the input check and week sync start only after execute completes. If
            // execute errors, blockingAwait rethrows and the planner step never runs.
            syncUseCase.execute()
                .andThen(Completable.defer { syncPlannerIfNeeded(this) })
                .blockingAwait()
            // Runs only after both syncs succeed; onErrorComplete keeps a failing handler from
            // turning a finished sync into a failed result.
            actionHandlers.dispatchAction(
                "com.garrorio.evromex.ACTION_PLANNER_SYNC_COMPLETED"
            ).onErrorComplete().blockingAwait()
            Timber.d("sync planner finished")
            ListenableWorker.Result.success()
        } catch (th: Throwable) {
            Timber.e(
                th,
                "sync planner failed"
            )
            ListenableWorker.Result.failure()
        }
    }

    private class RecipeIdExtractor : Function<List<MyDay>, List<String>> {
        companion object {
            val INSTANCE: PlannerSyncWorker.RecipeIdExtractor = PlannerSyncWorker.RecipeIdExtractor()
        }

        override fun apply(syncedDays: List<MyDay>): List<String> {
            // For example, days [a (no source), b (has source)] and [c (no source)] give [a, c];
            // no days, or only sourced recipes, give an empty list.
            return syncedDays.map { it.recipes }.flatten().filter { it.recipeSource == null }
                .map { it.id }
        }
    }

    private class ListFlattener : Function<List<String>, Iterable<String>> {
        companion object {
            val INSTANCE: PlannerSyncWorker.ListFlattener = PlannerSyncWorker.ListFlattener()
        }

        /**
         * Lets flatMapIterable emit the ids one at a time.
         */
        override fun apply(it: List<String>): Iterable<String> {
            return it.asIterable()
        }
    }

    private class RecipeSyncMapper(
        private val plannerSyncWorker: PlannerSyncWorker
    ) : Function<String, CompletableSource> {
        /**
         * Reads the worker's lazy repository on each call, so the repository is resolved on the
         * first download.
         */
        override fun apply(item: String): CompletableSource =
            this.plannerSyncWorker.recipeSyncer
                .downloadIfMissing(item)
    }
}
