/*
 * Shows a GenericErrorView with the message that ErrorMessages gives for an error code, or hides
 * it.
 */
package app.ui.extensions

import app.data.config.ApiException
import com.garrorio.uicomponents.android.error.GenericErrorView
import v8.ErrorMessages

private fun showError(view: GenericErrorView, errorCode: ApiException.ErrorCode?) = with(view) {
    bind(ErrorMessages.INSTANCE.errorFor(errorCode))
    show()
}

fun GenericErrorView.bindErrorView(visible: Boolean, errorCode: ApiException.ErrorCode?) {
    // Null error codes go straight to errorFor.
    if (visible) {
        showError(this, errorCode)
    } else {
        hide()
    }
}
