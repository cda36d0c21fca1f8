package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import auth.ValidateTokenUseCase
import bookmarks.BookmarkRepository
import createdcollections.CreatedCollectionRepository
import lm.subscribeBy
import logging.AppLogger
import ml.Completable
import pl.CompositeDisposable
import refresh.Refreshable
import rxutils.applySchedulers
import savedcollections.SavedCollectionRepository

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
     * Completes once syncData has returned; failed fetches never reach this Completable, because
     * syncData handles errors only by logging them.
     */
    override fun createSyncAction(): Completable = Completable.fromAction(::syncData)

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        syncData()
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        disposables.f()
    }

    /**
     * Every call adds another subscription to disposables, so refreshes between start and stop
     * pile up there until onStop. Each fetch passes forceRefresh = true, and none starts until
     * token validation is set up first in the chain.
     */
    private fun syncData() {
        AppLogger.info("start sync my-recipes data for China")

        // Refreshes saved collections, bookmarks and created collections once the token is valid
        validateTokenUseCase.execute()
            .g(
                Completable.I(
                    savedCollectionRepository.fetchSavedCollections(forceRefresh = true)
                        .W(),
                    bookmarkRepository.fetchBookmarks(forceRefresh = true)
                        .W(),
                    createdCollectionRepository.fetchCreatedCollections(forceRefresh = true)
                        .W()
                )
            )
            .applySchedulers()
            .subscribeBy(
                onError = { AppLogger.error(it, "sync my-recipes data for China failed") },
                onComplete = { AppLogger.info("sync my-recipes data for China successful") }
            )
            .let(disposables::add)
    }
}
