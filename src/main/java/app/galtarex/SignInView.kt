package app.galtarex

import app.data.config.ApiException
import app.di4.ErrorScreenUpdater
import app.presentation.base.MvpView
import app.ui.base.ServingSizeErrorView
import com.garrorio.uicomponents.android.LoadingView

/**
 * The serving-size options (ServingSizeOptionsFragment) as ServingSizePresenter drives it: its
 * progress, its content, and an error, which the screen shows as a dialog.
 */
interface SignInView : MvpView, ErrorScreenUpdater, LoadingView, ServingSizeErrorView {
    fun setProgressVisible(visible: Boolean)

    fun setContentVisible(visible: Boolean)

    fun showErrorDialog(visible: Boolean, type: ApiException.ErrorCode?)

    override fun updateErrorScreen(showError: Boolean, errorCode: ApiException.ErrorCode?) = showErrorDialog(showError, errorCode)

    override fun showLoading(visible: Boolean) = setProgressVisible(visible)
}
