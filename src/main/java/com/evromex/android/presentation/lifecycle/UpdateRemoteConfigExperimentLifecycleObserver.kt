/*
 * Ties a remote-config experiment refresh to the time a lifecycle owner is started. Each start
 * launches the update use case and logs its outcome, and each stop drops the pending subscription.
 * As a Resettable it hands back the reset use case's Completable unchanged, so a reset does not
 * touch the update that is running.
 */
package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import disposable.CompositeDisposable
import experiment.ResetRemoteConfigExperimentUseCase
import experiment.UpdateRemoteConfigExperimentUseCase
import logging.AppLogger
import reactive.Completable
import reset.Resettable
import rx.subscribeBy

class UpdateRemoteConfigExperimentLifecycleObserver(
        private val updateRemoteConfigExperimentUseCase: UpdateRemoteConfigExperimentUseCase,
        private val resetRemoteConfigExperimentUseCase: ResetRemoteConfigExperimentUseCase
) : DefaultLifecycleObserver, Resettable {
    /**
     * Holds only the update subscription started in onStart. It is cleared in onStop, so each
     * start/stop pair owns its own subscription.
     */
    private val disposables = CompositeDisposable()

    override fun reset(): Completable {
        return resetRemoteConfigExperimentUseCase()
    }

    override fun onStart(owner: LifecycleOwner) {
        disposables.add(
                updateRemoteConfigExperimentUseCase()
                        .subscribeBy(
                                onError = ExperimentUpdateFailureLogger::logFailure,
                                onComplete = ExperimentUpdateSuccessLogger::logSuccess
                        )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    private object ExperimentUpdateSuccessLogger {
        fun logSuccess() = AppLogger.info("firebase experiment remote config updated")
    }

    private object ExperimentUpdateFailureLogger {
        fun logFailure(exception: Throwable) = AppLogger.debug(exception, "firebase experiment remote config update failed")
    }
}
