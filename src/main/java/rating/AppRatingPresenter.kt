package rating

import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.rating2.RatingCountUseCase
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

/**
 * The app-rating screen's answer: a positive one stops further prompts (as the rating sheet's
 * RatingPresenter does), then opens the Play Store and closes the screen.
 */
class AppRatingPresenter(
    private val view: AppRatingView,
    private val setRatingAsIrrelevantUseCase: RatingCountUseCase,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    fun onPositiveActionClicked(loadingView: LoadingView) {
        setRatingAsIrrelevantUseCase.observeRatingCount()
            .completableIoToMain()
            .showLoadingWhileCompletable(loadingView)
            .subscribeBy(
                { Logger.error(it, "failed to set rating screen as irrelevant") },
                { performAction("com.garrorio.evromex.ACTION_START_PLAY_STORE", null, loadingView = loadingView) }
            ).also { getDisposables().add(it) }
    }

    override fun onActionCompleted(actionId: String) {
        view.finish()
    }
}
