package app.account

import app.presentation.base.MvpView
import com.garrorio.uicomponents.android.LoadingView

/** The reset-password content as its presenter sees it: the user name it resets for, and closing when sent. */
interface ResetPasswordView : MvpView, LoadingView {
    fun showUserName(userName: String?)

    fun closeScreen()
}
