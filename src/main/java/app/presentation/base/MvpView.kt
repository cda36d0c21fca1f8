package app.presentation.base

import androidx.annotation.StringRes

/**
 * The view side of every MVP screen: the messages a presenter shows through its view. Activities
 * (MvpActivity) and fragments (BaseFragment, BaseBottomSheetFragment) implement it.
 */
interface MvpView {

    fun showNeutralMessage(@StringRes messageResId: Int, vararg formatArgs: Any)

    fun showSuccessMessage(@StringRes messageResId: Int, vararg formatArgs: Any)

    fun showWarningMessage(@StringRes messageResId: Int, vararg formatArgs: Any)

    fun showErrorMessage(@StringRes messageResId: Int, vararg formatArgs: Any)

    /**
     * Activities show a ready error text with showErrorMessageText, fragments with this one; each
     * form falls back on the other.
     */
    fun showErrorSnackbar(message: String): Unit = showErrorMessageText(message)

    fun showErrorMessageText(message: String): Unit = showErrorSnackbar(message)
}
