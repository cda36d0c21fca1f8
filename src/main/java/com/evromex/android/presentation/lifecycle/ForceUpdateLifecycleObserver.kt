package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import broadcast.RxBroadcast
import forceupdate.ObserveForceUpdateUseCase
import lm.c_2
import ml.b_2
import pl.a_2
import reactive.toUi

/**
 * Observes the app lifecycle to check for a forced update.
 */
class ForceUpdateLifecycleObserver(
    private val rxBroadcast: RxBroadcast,
    private val observeForceUpdateUseCase: ObserveForceUpdateUseCase,
) : DefaultLifecycleObserver {

    private val syncDisposables = a_2()

    override fun onStart(owner: LifecycleOwner) {
        // toUi comes before M, so the broadcast is sent from the step after the switch.
        syncDisposables.c(
            c_2.d(
                observeForceUpdateUseCase.execute()
                    .toUi()
                    .M {
                        // Only true starts the force-update flow; false sends no broadcast and
                        // ends the step.
                        if (it) {
                            rxBroadcast.send("com.garrorio.evromex.ACTION_START_FORCE_UPDATE")
                        } else {
                            b_2.n()
                        }
                    },
                {
                    vo.a_2.a.d(it, "check force update failed")
                },
                {
                    // Logged whether or not a force update was started.
                    vo.a_2.a.a("check force update successful")
                }
            )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        syncDisposables.f()
    }
}
