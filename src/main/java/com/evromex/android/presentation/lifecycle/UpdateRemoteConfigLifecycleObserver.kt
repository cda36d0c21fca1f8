/*
 * Refreshes remote config every time the lifecycle owner starts and cancels any unfinished refresh
 * when it stops. Success is logged at info level and failure at debug level.
 */
package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.AppLogger
import remoteconfig.UpdateRemoteConfigUseCase

class UpdateRemoteConfigLifecycleObserver(
        private val updateRemoteConfigUseCase: UpdateRemoteConfigUseCase
) : DefaultLifecycleObserver {
    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        disposables.add(
                updateRemoteConfigUseCase()
                        .subscribeBy(
                                onError = UpdateFailureLogger::logFailure,
                                onComplete = UpdateSuccessLogger::logSuccess
                        )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear() disposes the running update but, unlike dispose(), leaves the container usable,
        // so the next onStart can add to it again.
        disposables.clear()
    }

    private object UpdateSuccessLogger {
        fun logSuccess() = AppLogger.info("update remote config successful")
    }

    private object UpdateFailureLogger {
        fun logFailure(exception: Throwable) = AppLogger.debug(exception, "update remote config failed")
    }
}
