package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import args.PrivacyPolicyArgs
import auth.ValidateTokenUseCase
import broadcast.RxBroadcast
import lm.subscribeBy
import logging.AppLogger
import pl.CompositeDisposable
import privacy.CheckPrivacyPolicyUpdatedUseCase
import rxutils.applySchedulers

/**
 * Checks for an updated privacy policy when the owner starts, in China builds only.
 */
class PrivacyPolicyLifecycleObserver(
    private val rxBroadcast: RxBroadcast,
    private val isChinaBuild: Boolean,
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val checkPrivacyPolicyUpdatedUseCase: CheckPrivacyPolicyUpdatedUseCase
) : DefaultLifecycleObserver {

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // Other builds return before subscribing, so disposables stays empty for them.
        if (!isChinaBuild) {
            return
        }

        // Opens the privacy policy screen with the eTag of the updated policy
        validateTokenUseCase.execute()
            .i(checkPrivacyPolicyUpdatedUseCase.execute())
            .k { eTag ->
                rxBroadcast.broadcast(
                    "com.garrorio.evromex.ACTION_START_PRIVACY_POLICY",
                    PrivacyPolicyArgs(true, eTag)
                )
            }
            .applySchedulers()
            .subscribeBy(
                onError = { AppLogger.error(it, "error while checking privacy policy updated") },
                onComplete = { AppLogger.info("check privacy policy updated successful") }
            )
            .let(disposables::add)
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.f()
    }
}
