/*
 * Watches for legal update URLs while the owner is started, and asks the dispatcher to open the
 * legal update web view for each one. onStart builds one subscription and keeps it in the shared
 * disposables. onStop clears them, which cancels any dispatch still running. Failures go only to
 * the log and never reach the owner.
 */
package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di4.ActionDispatcher as RxBroadcast
import app.di4.toActionData
import app.ui.extensions.completableIoToMain
import com.evromex.android.foundation.domain.profile.ObserveLegalUpdateUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.AppLogger

class LegalUpdateLifecycleObserver(
    private val rxBroadcast: RxBroadcast,
    private val observeLegalUpdateUseCase: ObserveLegalUpdateUseCase
) : DefaultLifecycleObserver {

    /**
     * Holds the subscription made in onStart. It is cleared rather than disposed, so a later
     * onStart can still add to it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // Opens the legal update web view for every non-empty URL
        observeLegalUpdateUseCase.execute()
            .flatMapCompletable { webViewUrl ->
                return@flatMapCompletable webViewUrl
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        // An empty URL falls through to Completable.complete(), so nothing is
                        // dispatched and the stream keeps waiting for the next value.
                        rxBroadcast.dispatchAction(
                            "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_LEGAL_UPDATE",
                            it.toActionData()
                        )
                    } ?: Completable.complete()
            }
            .completableIoToMain()
            .subscribeBy(
                onError = { AppLogger.error(it, "Legal update failed") },
                onComplete = { AppLogger.info("Legal update success") }
            )
            .let(disposables::add)
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }
}
