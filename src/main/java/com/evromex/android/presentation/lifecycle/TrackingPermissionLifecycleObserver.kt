/*
 * Each time the owner starts, this asks the use case whether the tracking prompt should show and,
 * if so, dispatches an action. The subscription is held in a CompositeDisposable cleared on stop,
 * so a result arriving after stop is dropped. Failures and completion are only logged.
 */
package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver as b_2
import androidx.lifecycle.LifecycleOwner as m_2
import app.di4.ActionDispatcher as RxBroadcast
import app.presenter.TrackingPromptUseCase as ShowTrackingPermissionUseCase
import app.ui.extensions.singleIoToMain
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy as d
import logging.Logger

class TrackingPermissionLifecycleObserver(
    private val rxBroadcast: RxBroadcast,
    private val showTrackingPermissionUseCase: ShowTrackingPermissionUseCase
) : b_2 {
    private val disposables = CompositeDisposable()

    /**
     * When true, returns the completable from dispatching the action string. When false, it
     * completes at once, so the chain finishes with no side effect.
     */
    private fun showPermissionIfNeeded(showTrackingPermission: Boolean): CompletableSource =
        if (showTrackingPermission) {
            rxBroadcast.dispatchAction("com.garrorio.evromex.ACTION_START_TRACKING_PERMISSION")
        } else {
            Completable.complete()
        }

    override fun onStart(owner: m_2) {
        // A new check runs on every start, not once per process.
        val disposable = (
            showTrackingPermissionUseCase.observeTrackingPermission().singleIoToMain()
                .flatMapCompletable { showPermissionIfNeeded(it) }
        ).d(
            { Logger.error(it, "failed to check tracking seen") },
            { Logger.log("checked tracking seen") }
        )
        disposables.add(disposable)
    }

    override fun onStop(owner: m_2) {
        // Clearing rather than disposing keeps the composite reusable, so the next onStart can add
        // to it again.
        disposables.clear()
    }
}
