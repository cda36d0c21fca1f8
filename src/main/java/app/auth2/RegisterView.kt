package app.auth2

import android.content.Context
import androidx.annotation.StringRes
import app.presentation.base.MvpView

/**
 * The SMS registration screen (RegisterActivity) as RegisterPresenter sees it: the code countdown,
 * the context for message texts and messages by resource id or as text.
 */
interface RegisterView : MvpView {

    fun setProgressVisible(visible: Boolean)

    fun startCountdown()

    fun getViewContext(): Context

    fun showErrorMessage(message: String) = showErrorMessageText(message)

    fun showMessage(@StringRes messageResId: Int) = showSuccessMessage(messageResId)

    fun showError(@StringRes messageResId: Int) = showErrorMessage(messageResId)
}
