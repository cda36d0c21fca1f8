/*
 * Ties a feature-toggle stream to the lifecycle. While started, each emitted toggle value first
 * triggers the clear-tracking step and is then logged. Stopping cancels the stream. The
 * subscription lives in the shared CompositeDisposable, so every new start subscribes from
 * scratch.
 */
package app.recommender

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logging.Logger
import app.presenter.ClearTrackingUseCase
import app.presenter.FeatureToggleUseCase
import app.rx.subscribeObservable
import app.ui.extensions.observableIoToMain
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class FirebaseAnalyticsObserver constructor(
    private val observeGoogleAnalyticsEnabledUseCase: FeatureToggleUseCase,
    private val updateFirebaseAnalyticsEnabledUseCase: ClearTrackingUseCase,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    private fun onObserveError(it: Throwable) {
        Logger.error(it, "Firebase Analytics enablement observing failed")
    }

    private fun onEnabledUpdated(enabled: Boolean) {
        Logger.info("Firebase Analytics enablement updated for Google Analytics enabled=$enabled")
    }

    override fun onStart(owner: LifecycleOwner) {
        // flatMap runs clearTracking for each value and re-emits that same value only once
        // clearTracking completes. An error from either the toggle stream or clearTracking ends
        // the whole stream and is logged, and nothing resumes until the next start.
        disposables.add(
            observeGoogleAnalyticsEnabledUseCase.getFeatureToggles()
                .toObservable()
                .flatMap { enabled ->
                    updateFirebaseAnalyticsEnabledUseCase.clearTracking().andThen(Observable.just(enabled))
                }
                .observableIoToMain()
                .subscribeObservable(
                    onError = ::onObserveError,
                    onNext = ::onEnabledUpdated
                )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear() rather than dispose() cancels the running work but keeps the container usable
        // for the next onStart.
        disposables.clear()
    }
}
