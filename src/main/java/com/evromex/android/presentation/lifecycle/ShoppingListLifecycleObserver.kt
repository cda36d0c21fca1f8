package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import eb.safeIoToMainCompletable
import lg.ShoppingListRepository
import lm.d
import ml.b_2
import pl.a_2
import x5.ValidateTokenUseCase
import x9.Refreshable
import vo.AppLogger

class ShoppingListLifecycleObserver(
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val repository: ShoppingListRepository
) : DefaultLifecycleObserver, Refreshable {

    private val disposables = a_2()

    /**
     * Uses the same sync as onStart; its subscription also ends at the next onStop.
     */
    override fun refresh(): b_2 = b_2.D { syncShoppingList() }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        syncShoppingList()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Cancels any sync still running when the owner stops.
        disposables.f()
    }

    private fun syncShoppingList() {
        AppLogger.debug("start sync shopping list data for China")
        // Each call adds a subscription that stays until onStop clears them.
        validateTokenUseCase.validate().g(repository.syncShoppingList())
            .safeIoToMainCompletable()
            .d(
                { AppLogger.error(it, "sync shopping list data for China failed") },
                { AppLogger.debug("sync shopping list data for China successful") }
            ).also { disposables.c(it) }
    }
}
