/*
 * Syncs the shopping list repository after a token validation, both automatically on each
 * lifecycle start and on demand through the Refreshable action. The start path subscribes itself
 * and keeps the subscription in a composite disposable that is cleared on stop. createSyncAction
 * returns the same chain unsubscribed, so the caller decides when it runs.
 */
package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.data.config.SyncUseCase as ValidateTokenUseCase
import app.shoppinglist.domain.ShoppingListRepository
import app.ui.extensions.completableIoToMain as safeIoToMainCompletable
import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.disposables.CompositeDisposable as a_2
import io.reactivex.rxjava3.kotlin.subscribeBy as d
import logging.AppLogger
import refresh.Refreshable

class ShoppingListLifecycleObserver(
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val repository: ShoppingListRepository
) : DefaultLifecycleObserver, Refreshable {

    private val disposables = a_2()

    /**
     * Uses the same sync as onStart; the caller's subscription controls its lifetime.
     */
    override fun createSyncAction(): b_2 = validateTokenUseCase.execute().andThen(repository.sync())
        .safeIoToMainCompletable()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        syncShoppingList()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // clear disposes a sync that is still running and keeps the container usable for the next
        // start.
        disposables.clear()
    }

    private fun syncShoppingList() {
        AppLogger.debug("start sync shopping list data for China")
        // andThen starts the repository sync only after validation completes; an error from either
        // step reaches the error handler.
        validateTokenUseCase.execute().andThen(repository.sync())
            .safeIoToMainCompletable()
            .d(
                { AppLogger.error(it, "sync shopping list data for China failed") },
                { AppLogger.debug("sync shopping list data for China successful") }
            ).also { disposables.add(it) }
    }
}
