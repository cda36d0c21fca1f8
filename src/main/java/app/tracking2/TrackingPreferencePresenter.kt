/*
 * Saves the user's tracking choice. It chains setTracking and then resetTracking, switches threads
 * with completableIoToMain, and shows loading on the given view while the chain runs. On
 * completion the view is dismissed. On error the sheet stays open while the failure is logged and
 * sent to the event tracker. Each subscription is kept in disposables.
 */
package app.tracking2

import logging.Logger
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.presenter.ResetTrackingUseCase
import app.presenter.SetTrackingUseCase
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.kotlin.subscribeBy

class TrackingPreferencePresenter(
    private val view: TrackingPreferenceView,
    private val setTrackingPreferenceUseCase: SetTrackingUseCase,
    private val setTrackingSeenUseCase: ResetTrackingUseCase,
    private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    fun setTrackingPreference(trackingEnabled: Boolean, loadingView: LoadingView) {
        // With andThen, the Completable from resetTracking is subscribed only after setTracking
        // completes, so a failed setTracking skips it and goes to onError.
        val disposable = setTrackingPreferenceUseCase.setTracking(trackingEnabled)
            .andThen(setTrackingSeenUseCase.resetTracking())
            .completableIoToMain()
            .showLoadingWhileCompletable(loadingView)
            .subscribeBy(onError = ::onSetTrackingPreferenceError, onComplete = ::dismissView)
        // Keeping the subscription in disposables ties its lifetime to the presenter's other
        // subscriptions.
        disposables.add(disposable)
    }

    private fun onSetTrackingPreferenceError(throwable: Throwable) {
        Logger.d(throwable, "failed to set tracking preference")
        // Reports under the key tracking_prefs_not_set and does not dismiss, so the user can try
        // again.
        mvpPresenterParams.eventTracker.logError("tracking_prefs_not_set", throwable)
    }

    /**
     * Runs only on completion, so the sheet closes only after both use cases have succeeded.
     */
    private fun dismissView() {
        view.dismiss()
    }
}
