/*
 * Runs the localization config update each time the lifecycle owner starts and logs whether it
 * succeeded or failed. The resulting subscription is handed to the disposables container, and
 * onStop calls f on that same container.
 */
package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import eb.safeIoToMainCompletable
import lm.d
import pl.a_2
import vo.AppLogger
import y5.UpdateLocalizationConfigUseCase

class UpdateLocalizationConfigLifecycleObserver(
    private val updateLocalizationConfigUseCase: UpdateLocalizationConfigUseCase,
) : DefaultLifecycleObserver {

    private val disposables = a_2()

    override fun onStart(owner: LifecycleOwner) {
        updateLocalizationConfigUseCase.update()
            .safeIoToMainCompletable()
            .d(
                { AppLogger.error(it, "update localization config failed") },
                { AppLogger.debug("update localization config successful") }
            )
            .also { disposables.c(it) }
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.f()
    }
}
