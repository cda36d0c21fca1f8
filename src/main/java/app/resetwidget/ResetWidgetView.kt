/*
 * An MvpView with empty default message handlers, so implementations such as ResetWidgetScreen
 * compile without overriding any of them.
 */
package app.resetwidget

import androidx.annotation.StringRes
import app.presentation.base.MvpView

// All messages are ignored by default
interface ResetWidgetView : MvpView {
    override fun showNeutralMessage(@StringRes textResource: Int, vararg formatArgs: Any) {}
    /**
     * Unlike the other methods here, this one is declared by this interface rather than overriding
     * an MvpView method.
     */
    fun showText(message: String) {}
    override fun showErrorMessage(@StringRes errorResource: Int, vararg formatArgs: Any) {}
    override fun showWarningMessage(@StringRes warningResource: Int, vararg formatArgs: Any) {}
    override fun showSuccessMessage(@StringRes infoResource: Int, vararg formatArgs: Any) {}
}
