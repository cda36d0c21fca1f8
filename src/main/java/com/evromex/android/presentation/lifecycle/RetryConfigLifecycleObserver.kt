package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import eb.safeIoToMainObservable
import ja.ObserveRetryConfigUseCase
import lm.k
import pl.a_2
import vo.AppLogger

class RetryConfigLifecycleObserver(
    private val observeRetryConfigUseCase: ObserveRetryConfigUseCase,
) : DefaultLifecycleObserver {

    private val disposables = a_2()

    override fun onStart(owner: LifecycleOwner) {
        // Subscribes anew on every start; the subscription is kept so it can be dropped on stop.
        observeRetryConfigUseCase.observe()
            .safeIoToMainObservable()
            .k(
                { AppLogger.error(it, "retry config failed") },
                { AppLogger.debug("retry config updated") }
            ).also { disposables.c(it) }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Ends the stream at stop, so start and stop cycles never stack subscriptions.
        disposables.f()
    }

}
