package app.auth2

import androidx.annotation.StringRes
import app.presentation.base.MvpView
import com.garrorio.uicomponents.android.LoadingView

/**
 * The login screen as its presenter (BaseLoginPresenter) sees it: the error panel, the locale
 * label, the debug options menu, the app bar and messages by resource id.
 */
interface BaseView : MvpView, LoadingView {

    fun setProgressVisible(visible: Boolean)

    fun setCurrentLocale(locale: String)

    fun setOptionsMenuVisible(visible: Boolean)

    fun onLoginCompleted()

    fun signInPresenter(): BaseLoginPresenter

    fun showAppBar(visible: Boolean) {}

    fun setDisplayMode(displayMode: DisplayMode) = showAppBar(displayMode == DisplayMode.APP_BAR)

    fun showError(@StringRes messageResId: Int) = showErrorMessage(messageResId)
}
