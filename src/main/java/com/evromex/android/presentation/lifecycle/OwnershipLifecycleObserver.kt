/*
 * Reloads subscription and owned-recipe data each time the owner starts, but only after token
 * validation completes. The two loads run at the same time under Completable.mergeArray. The first
 * error from either load, or from validation, ends the chain and is only logged. Each start adds
 * one subscription to the shared disposables, and onStop cancels all of them, including loads
 * still running.
 */
package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.auth.subscription.LoadOwnedRecipesUseCase
import app.auth.subscription.LoadSubscriptionUseCase
import app.data.config.SyncUseCase as ValidateTokenUseCase
import app.ui.extensions.completableIoToMain as applySchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.AppLogger
import refresh.Refreshable

class OwnershipLifecycleObserver(
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val loadSubscriptionUseCase: LoadSubscriptionUseCase,
    private val loadOwnedRecipesUseCase: LoadOwnedRecipesUseCase
) : DefaultLifecycleObserver, Refreshable {

    /**
     * It is cleared, not disposed, on each stop, so later starts can still add new subscriptions
     * to it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun createSyncAction(): Completable = Completable.complete()

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        // Each start runs a new validation and reload. A stop followed by another start therefore
        // runs the loads again.
        syncData()
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        disposables.clear()
    }

    private fun syncData() {
        AppLogger.info("start sync ownership data for China")

        // Reloads subscription and owned recipes once the token is valid
        validateTokenUseCase.execute()
            .andThen(
                Completable.mergeArray(
                    loadSubscriptionUseCase.execute(true).ignoreElement(),
                    loadOwnedRecipesUseCase.loadOwnedRecipes(true).ignoreElement()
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
