/*
 * While the owner is started, dispatches the start-force-update action each time the force-update
 * stream emits true; false values complete with no effect. Because the stream becomes a
 * Completable through flatMapCompletable, the success log runs only once the source completes, and
 * any error ends the subscription. onStop clears the container and disposes it, and the next
 * onStart subscribes again.
 */
package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di4.ActionDispatcher as RxBroadcast
import app.ui.extensions.observableIoToMain
import forceupdate.ObserveForceUpdateUseCase
import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.disposables.CompositeDisposable as a_2
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

/**
 * Observes the app lifecycle to check for a forced update.
 */
class ForceUpdateLifecycleObserver(
    private val rxBroadcast: RxBroadcast,
    private val observeForceUpdateUseCase: ObserveForceUpdateUseCase,
) : DefaultLifecycleObserver {

    private val syncDisposables = a_2()

    override fun onStart(owner: LifecycleOwner) {
        // The switch to the main thread comes first, so the action is dispatched on the main thread.
        syncDisposables.add(
            (
                observeForceUpdateUseCase.execute()
                    .observableIoToMain()
                    .flatMapCompletable {
                        if (it) {
                            // Each true value starts its own dispatch, and the merged Completable
                            // waits for all of them.
                            rxBroadcast.dispatchAction("com.garrorio.evromex.ACTION_START_FORCE_UPDATE")
                        } else {
                            // A false flag yields an already-completed Completable, so nothing is
                            // dispatched.
                            b_2.complete()
                        }
                    }).subscribeBy(
                {
                    // Any error from the flag stream or from a dispatch ends the subscription
                    // here.
                    Timber.e(it, "check force update failed")
                },
                {
                    Timber.d("check force update successful")
                }
            )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear disposes the subscriptions but leaves the container usable, so the next onStart
        // can add to it.
        syncDisposables.clear()
    }
}
