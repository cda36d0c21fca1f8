/*
 * Drives the onboarding screen. On every start it asks the tracking-permission use case whether to
 * show the prompt and hands the answer to the view. Skipping or finishing the tour stores the
 * first-run flag while loading is shown, then runs the login link action and finishes the view.
 * Subscriptions go into the base presenter's disposables, and errors are only logged.
 */
package app.onboarding

import app.data.XmlListReader
import logging.Logger
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.presenter.TrackingPromptUseCase
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import app.ui.extensions.singleIoToMain
import privovex.RepositoryCompletableUseCase

class OnboardingPresenter constructor(
    private val view: OnboardingView,
    private val setFirstAppRunCompletedUseCase: RepositoryCompletableUseCase,
    private val showTrackingPermissionUseCase: TrackingPromptUseCase,
    val xmlResourceLoader: XmlListReader,
    private val mvpPresenterParams: MvpPresenterParams
) :
    BasePresenter(mvpPresenterParams, view) {

    override fun getScreenName(): String {
        return "onboarding_page_%s"
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the permission check and dialog callback repeat each time the
        // screen starts again.
        observeTrackingPermission()
    }

    private fun observeTrackingPermission() {
        disposables.add(
            showTrackingPermissionUseCase.observeTrackingPermission()
                .singleIoToMain()
                .subscribe(::onTrackingPermissionResult, ::onTrackingPermissionError)
        )
    }

    private fun onTrackingPermissionError(pThrowable: Throwable) {
        Logger.error(pThrowable, "Check show tracking permission failed")
    }

    private fun onTrackingPermissionResult(showEvromexPrompt: Boolean) {
        Logger.debug("Check show tracking permission successful")

        view.showTrackingPermissionDialog(showEvromexPrompt)
    }

    private fun onAppTourCompleted() {
        Logger.debug("app tour completed")

        // Reached only after the first-run flag is stored; the view finishes once the link action
        // completes.
        performActionWithLink(
            "com.garrorio.evromex.ACTION_START_LOGIN",
            loadingView = view,
            onFinished = { view.finish() }
        )
    }

    private fun onAppTourError(pThrowable: Throwable) {
        // On failure the screen stays open and nothing beyond this log entry is produced.
        Logger.error(pThrowable, "failed to complete app tour")
    }

    fun completeAppTour() {
        disposables.add(
            setFirstAppRunCompletedUseCase
                .execute()
                .completableIoToMain()
                .showLoadingWhileCompletable(view)
                .subscribe(
                    { onAppTourCompleted() },
                    { onAppTourError(it) }
                )
        )
    }

    fun onSkipClicked() {
        // Tracks the skip before completing, so a skip is recorded even when completing the tour
        // fails.
        mvpPresenterParams.sensorsEventTracker.trackEventWithParams("onboarding", Pair("operation_type", "skip"))
        completeAppTour()
    }
}
