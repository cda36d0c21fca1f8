package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.collection3.CreatedCollectionRepository
import app.collection4.SavedCollectionRepository
import app.data.bookmark.BookmarkRepository
import app.data.config.SyncUseCase as ValidateTokenUseCase
import app.ui.extensions.completableIoToMain as applySchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.AppLogger
import refresh.Refreshable

/**
 * Refreshes my-recipes data on every start and whenever a refresh runs the sync action.
 */
class MyRecipesLifecycleObserver(
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val bookmarkRepository: BookmarkRepository,
    private val createdCollectionRepository: CreatedCollectionRepository,
    private val savedCollectionRepository: SavedCollectionRepository
) : DefaultLifecycleObserver, Refreshable {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Completes once the sync chain has finished; a failed fetch reaches the caller as an error.
     */
    override fun createSyncAction(): Completable = Completable.defer(::syncChain).applySchedulers()

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        syncData()
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        disposables.clear()
    }

    /**
     * Every start adds another subscription to disposables, kept there until onStop. Each fetch
     * passes forceRefresh = true, and none starts until token validation is set up first in the
     * chain.
     */
    private fun syncData() {
        AppLogger.info("start sync my-recipes data for China")
        syncChain()
            .applySchedulers()
            .subscribeBy(
                onError = { AppLogger.error(it, "sync my-recipes data for China failed") },
                onComplete = { AppLogger.info("sync my-recipes data for China successful") }
            )
            .let(disposables::add)
    }

    // Refreshes saved collections, bookmarks and created collections once the token is valid
    private fun syncChain(): Completable =
        validateTokenUseCase.execute()
            .andThen(
                Completable.mergeArray(
                    savedCollectionRepository.loadManagedCollections(true).take(1)
                        .ignoreElements(),
                    bookmarkRepository.syncBookmarks(true).take(1)
                        .ignoreElements(),
                    createdCollectionRepository.getCustomLists(true).take(1)
                        .ignoreElements()
                )
            )
}
