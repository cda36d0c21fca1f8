/*
 * Runs the rating-count use case with a loading indicator and, on success, asks the base presenter
 * to perform the Play Store action. Any action reported as completed dismisses the view. Errors
 * are only logged.
 */
package app.rating

import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.rating2.RatingCountUseCase
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

class RatingPresenter(
    private val view: RatingView,
    private val setRatingAsIrrelevantUseCase: RatingCountUseCase,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * Each call adds a new subscription to the presenter's disposables, so repeated taps start
     * repeated requests.
     */
    fun markAsIrrelevant(loadingView: LoadingView) {
        // Subscribes with an error handler and a completion handler
        setRatingAsIrrelevantUseCase.observeRatingCount()
            .completableIoToMain()
            .showLoadingWhileCompletable(loadingView)
            .subscribeBy(
            ::onSetIrrelevantError,
            { onSetIrrelevantSuccess(loadingView) }
        ).also { getDisposables().add(it) }
    }

    private fun onSetIrrelevantError(t: Throwable) {
        // The sheet stays open after a failure, and the Play Store button can still be tapped to
        // try again.
        Logger.error(t, "failed to set rating screen as irrelevant")
    }

    private fun onSetIrrelevantSuccess(loadingView: LoadingView) {
        Logger.log("rating screen successfully set as irrelevant")
        performAction("com.garrorio.evromex.ACTION_START_PLAY_STORE", null, loadingView = loadingView)
    }

    override fun onActionCompleted(actionId: String) {
        // Dismisses for any completed action id, not only the Play Store one.
        dismissRatingView()
    }

    private fun dismissRatingView() {
        view.dismiss()
    }
}
