package app.resetwidget

import androidx.annotation.StringRes
import app.presentation.base.MvpView

// All messages are ignored by default
interface ResetWidgetView : MvpView {
    /**
     * Every body here is empty, so an implementer overrides only the messages it shows.
     */
    fun showMessageResource(@StringRes textResource: Int, vararg formatArgs: Any) {}
    fun showText(message: String) {}
    fun showError(@StringRes errorResource: Int, vararg formatArgs: Any) {}
    fun showWarning(@StringRes warningResource: Int, vararg formatArgs: Any) {}
    fun showInfo(@StringRes infoResource: Int, vararg formatArgs: Any) {}
}
