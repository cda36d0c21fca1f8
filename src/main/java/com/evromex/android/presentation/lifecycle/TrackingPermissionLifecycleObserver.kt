package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.b_2
import androidx.lifecycle.m_2
import broadcast.RxBroadcast
import extensions.applySchedulers
import logging.Logger
import pj.d
import ri.b_2 as Completable
import ri.f_2 as CompletableSource
import ui.a_2 as CompositeDisposable
import usecase.ShowTrackingPermissionUseCase

class TrackingPermissionLifecycleObserver(
    private val rxBroadcast: RxBroadcast,
    private val showTrackingPermissionUseCase: ShowTrackingPermissionUseCase
) : b_2 {
    private val disposables = CompositeDisposable()

    /**
     * A true result broadcasts the start-tracking-permission action. False completes at once, so
     * the chain still finishes and logs.
     */
    private fun showPermissionIfNeeded(showTrackingPermission: Boolean): CompletableSource =
        if (showTrackingPermission) {
            rxBroadcast.send("com.garrorio.evromex.ACTION_START_TRACKING_PERMISSION")
        } else {
            Completable.m()
        }

    override fun j(owner: m_2) {
        // Failures are only logged here, never rethrown.
        val disposable = applySchedulers(
            showTrackingPermissionUseCase.execute()
                .u { showPermissionIfNeeded(it) }
        ).d(
            { Logger.error(it, "failed to check tracking seen") },
            { Logger.log("checked tracking seen") }
        )
        // Held in the composite so it can be disposed with the rest.
        disposables.c(disposable)
    }
}
