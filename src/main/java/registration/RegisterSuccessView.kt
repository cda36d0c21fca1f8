package registration

import androidx.annotation.StringRes
import app.presentation.base.MvpView

/**
 * The registration's success screen (RegisterSuccessActivity) as SignInV2Presenter sees it: the
 * sign-in's error messages and closing the screen once signed in.
 */
interface RegisterSuccessView : MvpView {

    fun closeScreen()

    fun onDismiss()

    fun finish()

    fun showError(@StringRes messageResId: Int) = showErrorMessage(messageResId)

    fun showLoginErrorMessage(message: String) = showErrorMessageText(message)
}
