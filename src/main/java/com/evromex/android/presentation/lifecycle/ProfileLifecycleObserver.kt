/*
 * Syncs the private community profile on each start, and on demand through createSyncAction. Both
 * paths use the same chain: validate first, then sync. onStart subscribes itself and only logs the
 * outcome, while createSyncAction hands the chain to the caller so that errors reach it.
 * Subscriptions made in onStart live in the shared disposables until onStop clears them.
 * Subscriptions made through createSyncAction belong to the caller.
 */
package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.data.config.FeatureToggleRepository
import app.data.config.SyncUseCase as ValidateTokenUseCase
import app.ui.extensions.completableIoToMain as applySchedulers
import app.usecases.CommunityProfileRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.AppLogger
import refresh.Refreshable

class ProfileLifecycleObserver(
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val communityProfileRepository: CommunityProfileRepository,
    private val featureToggleRepository: FeatureToggleRepository
) : DefaultLifecycleObserver, Refreshable {

    /**
     * Only holds subscriptions made by syncData. It is cleared, not disposed, so each new start
     * can add to it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Completes once the sync chain has finished; a failed sync reaches the caller as an error.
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
     * The chain completes only after the toggle stream from observe ends and every sync it started
     * has finished. For example, an emitted false followed by true runs a single sync, on the
     * true.
     */
    private fun syncData() {
        AppLogger.info("start sync profile data for China")
        // syncChain builds a new Completable on each call, so every start runs token validation
        // again.
        syncChain()
            .applySchedulers()
            .subscribeBy(
                onError = { AppLogger.error(it, "sync profile data for China failed") },
                onComplete = { AppLogger.info("sync profile data for China successful") }
            )
            .let(disposables::add)
    }

    // Syncs the community profile only when that feature is enabled
    private fun syncChain(): Completable =
        validateTokenUseCase.execute()
            .andThen(
                featureToggleRepository.observe().flatMapCompletable { communityProfileEnabled ->
                    if (communityProfileEnabled) communityProfileRepository.syncPrivateProfile() else Completable.complete()
                }
            )
}
