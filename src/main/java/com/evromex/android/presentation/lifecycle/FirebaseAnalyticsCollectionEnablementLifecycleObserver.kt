/*
 * While the owner is started, hands each value from observeGoogleAnalyticsEnabledUseCase to
 * updateFirebaseAnalyticsEnabledUseCase as the enabled flag. The chain is moved with toUi, and the
 * subscription is stored in syncDisposables in onStart; onStop calls f on that same holder.
 */
package com.evromex.android.presentation.lifecycle

import analytics.ObserveGoogleAnalyticsEnabledUseCase
import analytics.UpdateFirebaseAnalyticsEnabledUseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import lm.c_2
import ml.r_2
import pl.a_2
import reactive.toUi

/**
 * Coordinates Firebase Analytics collection enablement based on the Google Analytics opt-out
 */
class FirebaseAnalyticsCollectionEnablementLifecycleObserver(
    private val observeGoogleAnalyticsEnabledUseCase: ObserveGoogleAnalyticsEnabledUseCase,
    private val updateFirebaseAnalyticsEnabledUseCase: UpdateFirebaseAnalyticsEnabledUseCase,
) : DefaultLifecycleObserver {

    private val syncDisposables = a_2()

    override fun onStart(owner: LifecycleOwner) {
        syncDisposables.c(
            c_2.k(
                observeGoogleAnalyticsEnabledUseCase.execute()
                    .u()
                    .I { enabled ->
                        updateFirebaseAnalyticsEnabledUseCase.execute().j(r_2.Y(enabled))
                    }
                    .toUi(),
                {
                    // Gets the failure of the chain, so an error in observing or updating reaches
                    // this log.
                    vo.a_2.a.d(it, "Firebase Analytics enablement observing failed")
                },
                {},
                {
                    // it is the value the chain emits, logged as the Google Analytics enabled
                    // flag.
                    vo.a_2.a.a("Firebase Analytics enablement updated for Google Analytics enabled=$it")
                }
            )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        syncDisposables.f()
    }
}
