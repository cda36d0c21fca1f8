package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import broadcast.RxBroadcast
import broadcast.WebViewArgs
import legal.ObserveLegalUpdateUseCase
import lm.subscribeBy
import logging.AppLogger
import ml.Completable
import pl.CompositeDisposable

/**
 * Watches the owner's lifecycle; each start asks for a legal update and, when one comes with a
 * URL, broadcasts the action that opens it.
 */
class LegalUpdateLifecycleObserver(
    private val rxBroadcast: RxBroadcast,
    private val observeLegalUpdateUseCase: ObserveLegalUpdateUseCase
) : DefaultLifecycleObserver {

    /**
     * Holds each start's subscription for onStop; every start adds a new one.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // Opens the legal update web view for every non-empty URL
        observeLegalUpdateUseCase.execute()
            .M { webViewUrl ->
                return@M webViewUrl
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        // An empty URL maps to Completable.complete(), so the chain still ends in
                        // the success log without broadcasting anything.
                        rxBroadcast.broadcast(
                            "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_LEGAL_UPDATE",
                            WebViewArgs.create(it)
                        )
                    } ?: Completable.complete()
            }
            .subscribeBy(
                onError = { AppLogger.error(it, "Legal update failed") },
                onComplete = { AppLogger.info("Legal update success") }
            )
            .let(disposables::add)
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.f()
    }
}
