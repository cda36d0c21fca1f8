/*
 * Runs a background refresh of the user's recipe data. doWork first runs the shared sync use case,
 * and only once it completes does runSync read the input scope and choose which repositories to
 * refresh. With no scope, saved collections are refreshed first, then bookmarks, created
 * collections and melleLia in parallel. Each per-repository chain logs and swallows its own error,
 * so only the use case or the rescheduling can fail the worker, which reschedules its periodic
 * sync after success.
 */
package com.evromex.android.myrecipes.presentation.sync

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.collection3.CreatedCollectionRepository
import app.collection4.SavedCollectionRepository
import app.data.bookmark.BookmarkRepository
import app.data.config.SyncUseCase
import app.history.MelleLiaRepository
import app.text.containsScope
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.sync.data.SyncKind
import sync.SyncWorkerHelper

class MyRecipesSyncWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    /**
     * Each dependency is resolved lazily by Koin on first access, not when the worker is
     * constructed.
     */
    private val syncUseCase: SyncUseCase by inject()
    private val bookmarksRepository: BookmarkRepository by inject()
    private val createdCollectionsRepository: CreatedCollectionRepository by inject()
    private val savedCollectionsRepository: SavedCollectionRepository by inject()
    private val melleLiaRepository: MelleLiaRepository by inject()
    private val syncScheduler: SyncWorkerHelper by inject()

    override fun doWork(): Result {
        return try {
            Logger.i("sync my recipes started")
            // Completable.defer delays calling runSync until syncUseCase completes; if the use
            // case errors, runSync never runs and blockingAwait rethrows into the catch.
            syncUseCase.execute().andThen(Completable.defer(::runSync)).blockingAwait()
            Logger.i("sync my recipes finished")
            // Reached only after a successful sync, so a failed run returns without rescheduling.
            syncScheduler.schedulePeriodic(SyncKind.MyRecipesSync, markAsImmediate = true)
                .blockingAwait()
            Result.success()
        } catch (e: Throwable) {
            Logger.e(e, "sync my recipes failed")
            Result.failure()
        }
    }

    private fun runSync(): CompletableSource {
        // getString yields null when the key is absent, which the first branch treats like an
        // empty scope.
        val scope = inputData.getString("input data")
        // A scope matching no branch completes immediately, so the worker reports success without
        // refreshing any repository.
        return when {
            // Not specified input
            scope.isNullOrEmpty() -> savedCollectionsSync()
                .andThen(allSync())
            // Specified input data
            scope.containsScope("com.garrorio.evromex.SYNC_SCOPE_MY_RECIPE_SAVED_ALL") -> savedCollectionsSync()
            // Fallback
            else -> Completable.complete()
        }
    }

    private fun allSync(): Completable {
        // merge subscribes to all three at once and completes when every source does; since each
        // swallows its errors, this merge does not fail.
        return Completable.merge(
            listOf(
                bookmarksSync(),
                createdCollectionsSync(),
                melleLiaSync(),
            )
        )
    }

    private fun bookmarksSync(): Completable {
        // Errors are logged, then turned into completion, so one failing repository neither
        // cancels the others nor fails the worker. Emitted items are discarded; the first is the
        // store after the fetch (the stores' streams go on observing).
        return bookmarksRepository.syncBookmarks(true).take(1)
            .doOnError(BookmarksErrorLogger)
            .onErrorComplete()
            .ignoreElements()
            .onErrorComplete()
    }

    private object BookmarksErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Logger.e(it, "sync bookmarks failed")
        }
    }

    private fun createdCollectionsSync(): Completable {
        // Same shape as bookmarksSync: first emission only, errors logged and then completed.
        return createdCollectionsRepository.getCustomLists(true).take(1)
            .doOnError(CreatedCollectionsErrorLogger)
            .onErrorComplete()
            .ignoreElements()
            .onErrorComplete()
    }

    private object CreatedCollectionsErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Logger.e(it, "sync created collections failed")
        }
    }

    private fun savedCollectionsSync(): Completable {
        // In the no-scope case this finishes before allSync subscribes, because the two are
        // chained with andThen.
        return savedCollectionsRepository.loadManagedCollections(true).take(1)
            .doOnError(SavedCollectionsErrorLogger)
            .onErrorComplete()
            .ignoreElements()
            .onErrorComplete()
    }

    private object SavedCollectionsErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Logger.e(it, "sync saved collections failed")
        }
    }

    private fun melleLiaSync(): Completable {
        // Same shape as bookmarksSync; a melleLia failure is logged and does not stop the merged
        // siblings.
        return melleLiaRepository.observeMelleLia(true).take(1)
            .doOnError(MelleLiaErrorLogger)
            .onErrorComplete()
            .ignoreElements()
            .onErrorComplete()
    }

    private object MelleLiaErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Logger.e(it, "sync melleLia failed")
        }
    }

}
