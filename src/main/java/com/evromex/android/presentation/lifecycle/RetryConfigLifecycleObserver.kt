/*
 * Triggers a retry config update each time the lifecycle owner starts and logs success or failure.
 * The subscription is kept in a composite disposable until onStop clears it, so stopping disposes
 * an update that is still running.
 */
package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.retry.RetryConfigUpdater as ObserveRetryConfigUseCase
import app.ui.extensions.observableIoToMain as safeIoToMainObservable
import io.reactivex.rxjava3.disposables.CompositeDisposable as a_2
import io.reactivex.rxjava3.kotlin.subscribeBy as k
import logging.AppLogger

class RetryConfigLifecycleObserver(
    private val observeRetryConfigUseCase: ObserveRetryConfigUseCase,
) : DefaultLifecycleObserver {

    private val disposables = a_2()

    override fun onStart(owner: LifecycleOwner) {
        observeRetryConfigUseCase.updateRetryConfig()
            .safeIoToMainObservable()
            .k(
                { AppLogger.error(it, "retry config failed") },
                { AppLogger.debug("retry config updated") }
            ).also { disposables.add(it) }
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

}
