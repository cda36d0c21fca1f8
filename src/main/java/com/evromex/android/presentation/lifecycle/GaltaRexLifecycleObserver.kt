/*
 * Runs one chain on each onStart and on each refresh. It first runs the token use case, then reads
 * the GaltaRex toggle. Only when the toggle is true does it wait for the first
 * observeRecipes(true) value and then call fetchConfig(true), discarding that result. onStart
 * subscribes to the chain itself and keeps the subscription until onStop clears it.
 * createSyncAction returns the chain unsubscribed, so its caller holds that subscription. Because
 * andThen subscribes to the toggle step only after the token step completes, a token failure skips
 * every repository call.
 */
package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.data.config.SyncUseCase as ValidateTokenUseCase
import app.galtarex.domain.RecipeRepository as GaltaRexRepository
import app.data.config.FeatureToggleRepository
import app.ui.extensions.completableIoToMain
import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.disposables.CompositeDisposable as a_2
import io.reactivex.rxjava3.kotlin.subscribeBy
import refresh.Refreshable
import timber.log.Timber

/**
 * Syncs the customer-recipes data for China
 */
class GaltaRexLifecycleObserver(
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val repository: GaltaRexRepository,
    private val featureToggleRepository: FeatureToggleRepository
) : Refreshable, DefaultLifecycleObserver {

    private val syncDisposables = a_2()

    /**
     * Shares the sync chain with onStart, so a refresh goes through the same token and feature-toggle
     * checks as a start.
     */
    override fun createSyncAction(): b_2 {
        // defer builds the chain again for each subscriber, so every subscription calls
        // validateTokenUseCase.execute() and isGaltaRexEnabled() afresh, not at the moment
        // createSyncAction is called.
        return b_2.defer {
            syncChain()
        }.completableIoToMain()
    }

    private fun syncData2() {
        Timber.d("start sync customer-recipes data for China")
        syncDisposables.add(
            syncChain().completableIoToMain().subscribeBy(
                {
                    Timber.e(it, "sync customer-recipes data for China failed")
                },
                {
                    Timber.d("sync customer-recipes data for China successful")
                }
            )
        )
    }

    private fun syncChain(): b_2 {
        return (
                validateTokenUseCase.execute().andThen(
                    featureToggleRepository.isGaltaRexEnabled().flatMapCompletable { galtaRexEnabled ->
                        if (galtaRexEnabled) {
                            // The recipe value is unused: the chain only waits for one emission.
                            // firstOrError fails if observeRecipes completes empty, and then
                            // fetchConfig never runs.
                            repository.observeRecipes(true).firstOrError().flatMapCompletable { repository.fetchConfig(true).ignoreElement() }
                        } else {
                            // With the toggle off, the chain completes without touching the
                            // repository.
                            b_2.complete()
                        }
                    }
                ))
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        syncData2()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Disposes a sync still in flight when the owner stops.
        syncDisposables.clear()
    }
}
