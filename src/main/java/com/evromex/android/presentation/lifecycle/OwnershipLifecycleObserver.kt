package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import auth.ValidateTokenUseCase
import lm.subscribeBy
import logging.AppLogger
import ml.Completable
import ownership.LoadOwnedRecipesUseCase
import ownership.LoadSubscriptionUseCase
import pl.CompositeDisposable
import refresh.Refreshable
import rxutils.applySchedulers

/**
 * Reloads subscription and owned recipes on every start. Refreshes do not reload them.
 */
class OwnershipLifecycleObserver(
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val loadSubscriptionUseCase: LoadSubscriptionUseCase,
    private val loadOwnedRecipesUseCase: LoadOwnedRecipesUseCase
) : DefaultLifecycleObserver, Refreshable {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Unlike the other Refreshable observers here, the sync action is empty, so a refresh leaves
     * ownership data as it is and only onStart reloads it.
     */
    override fun createSyncAction(): Completable = Completable.complete()

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        syncData()
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        disposables.f()
    }

    /**
     * Both loads pass forceRefresh = true. A failure in either load, or in token validation, is
     * only logged, never rethrown.
     */
    private fun syncData() {
        AppLogger.info("start sync ownership data for China")

        // Reloads subscription and owned recipes once the token is valid
        validateTokenUseCase.execute()
            .g(
                Completable.I(
                    loadSubscriptionUseCase.execute(forceRefresh = true).z(),
                    loadOwnedRecipesUseCase.execute(forceRefresh = true).z()
                )
            )
            .applySchedulers()
            .subscribeBy(
                onError = { AppLogger.error(it, "sync ownership data for China failed") },
                onComplete = { AppLogger.info("sync ownership data for China successful") }
            )
            .let(disposables::add)
    }
}
