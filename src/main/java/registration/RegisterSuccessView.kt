package registration

import androidx.annotation.StringRes
import app.presentation.base.MvpView

/**
 * The registration's success screen (RegisterSuccessActivity) as SignInV2Presenter sees it: the
 * sign-in's error messages and closing the screen once signed in.
 */
interface RegisterSuccessView : MvpView {

    fun closeScreen() = finish()

    fun onDismiss() {}

    fun finish()

    fun showError(@StringRes messageResId: Int) = showErrorMessage(messageResId)

    fun showLoginErrorMessage(message: String) = showErrorMessageText(message)

    // The WeChat phone binding (WeChatBindPhoneActivity on app.login3.LoginPresenter) shares this
    // view: its SMS code's countdown, its notes and its closing once signed in.
    fun startCountdown() {}

    fun closeView() = finish()

    fun clearError() {}

    fun showMessage(@StringRes messageResId: Int) = showSuccessMessage(messageResId)
}
