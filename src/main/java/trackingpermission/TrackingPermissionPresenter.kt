package trackingpermission

import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.presenter.ResetTrackingUseCase
import app.presenter.SetTrackingUseCase
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

/**
 * Stores the user's answer to the tracking question (allowed or not, and that it was asked), then
 * closes the screen; on failure the screen stays so the user can answer again.
 */
class TrackingPermissionPresenter(
    private val view: TrackingPermissionView,
    private val setTrackingUseCase: SetTrackingUseCase,
    private val setTrackingSeenUseCase: ResetTrackingUseCase,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    fun answer(trackingAllowed: Boolean, loadingView: LoadingView) {
        disposables.add(
            setTrackingUseCase.setTracking(trackingAllowed)
                .andThen(setTrackingSeenUseCase.resetTracking())
                .completableIoToMain()
                .showLoadingWhileCompletable(loadingView)
                .subscribeBy(
                    onError = { Logger.d(it, "failed to store the tracking permission") },
                    onComplete = { view.finish() }
                )
        )
    }
}
