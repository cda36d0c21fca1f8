/*
 * Routes LoadingView's showLoading to setProgressVisible, so a screen implements only the progress
 * indicator, the submit button and the success exit.
 */
package app.auth2

import app.presentation.base.MvpView
import com.garrorio.uicomponents.android.LoadingView

/** The forgot-password screen as ForgotPasswordPresenter drives it. */
interface ForgotPasswordView : MvpView, LoadingView {
    fun setProgressVisible(visible: Boolean)

    override fun showLoading(visible: Boolean) = setProgressVisible(visible)

    fun setSubmitButtonEnabled(enable: Boolean)

    fun finishWithSuccess()
}
