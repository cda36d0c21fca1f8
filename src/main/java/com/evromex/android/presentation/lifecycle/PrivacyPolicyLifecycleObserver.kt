/*
 * In China builds, this checks on each start whether the privacy policy has changed. For each eTag
 * the check yields, it dispatches an action that opens the privacy policy screen, with the flag
 * set to true. Token validation runs first. If validation fails, the check is skipped and the
 * error is only logged.
 */
package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.data.config.SyncUseCase
import app.details.PrivacyPolicyDetailInfo
import app.di4.ActionDispatcher
import app.ui.extensions.completableIoToMain
import app.usecases.CheckPrivacyPolicyUpdatedUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.AppLogger

class PrivacyPolicyLifecycleObserver(
    private val rxBroadcast: ActionDispatcher,
    private val isChinaBuild: Boolean,
    private val validateTokenUseCase: SyncUseCase,
    private val checkPrivacyPolicyUpdatedUseCase: CheckPrivacyPolicyUpdatedUseCase
) : DefaultLifecycleObserver {

    /**
     * Holds the check started in onStart until onStop clears it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // Other builds never subscribe, so the matching onStop only clears an empty container.
        if (!isChinaBuild) {
            return
        }

        // Opens the privacy policy screen with the eTag of the updated policy
        validateTokenUseCase.execute()
            .andThen(checkPrivacyPolicyUpdatedUseCase.execute())
            .flatMapCompletable { eTag ->
                rxBroadcast.dispatchAction(
                    "com.garrorio.evromex.ACTION_START_PRIVACY_POLICY",
                    PrivacyPolicyDetailInfo(true, eTag)
                )
            }
            .completableIoToMain()
            .subscribeBy(
                onError = { AppLogger.error(it, "error while checking privacy policy updated") },
                onComplete = { AppLogger.info("check privacy policy updated successful") }
            )
            .let(disposables::add)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Cancels a check that is still waiting on validation, on the policy check or on the
        // dispatch.
        disposables.clear()
    }
}
