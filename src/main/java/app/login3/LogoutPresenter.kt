package app.login3

import app.data.AppConfig
import logging.Logger
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.completableIoToMain
import io.reactivex.rxjava3.kotlin.subscribeBy

class LogoutPresenter internal constructor(
    private val view: Renderable,
    private val logoutExecutor: AppConfig,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    internal fun logout() {
        // doFinally dismisses the view on the main thread after both completion and error.
        logoutExecutor.logout()
            .completableIoToMain()
            .doFinally { hideLoading() }
            .subscribeBy(onError = this::logLogoutError, onComplete = this::onLogoutSucceeded)
            .let(getDisposables()::add)
    }

    private fun hideLoading() {
        view.dismiss()
    }

    private fun logLogoutError(throwable: Throwable) {
        Logger.error(throwable, "Failed to logout user")
    }

    private fun onLogoutSucceeded() {
        Logger.debug("lld::logout success")
        // The view is closed only once the login screen has been reached, through onNavigated.
        navigateTo(
            "com.garrorio.evromex.ACTION_START_LOGIN",
            onNavigated = this::closeView
        )
    }

    private fun closeView() {
        view.dismiss()
    }

}
