package app.ui.extensions

import app.data.config.ApiException
import com.garrorio.uicomponents.android.error.GenericErrorView

/**
 * Any code not listed here maps to ErrorCode.unknown().
 */
fun toErrorType(errorCode: Int): ApiException.ErrorCode = when (errorCode) {
    -3,
    -4,
    -5,
    -10,
    -12 -> ApiException.ErrorCode.CLIENT_ERROR
    -9,
    -11,
    -15 -> ApiException.ErrorCode.SERVER_ERROR
    -2,
    -7,
    -8 -> ApiException.ErrorCode.OFFLINE_OR_TIMEOUT
    else -> ApiException.ErrorCode.unknown()
}

private fun showError(view: GenericErrorView, errorCode: ApiException.ErrorCode?) = with(view) {
    bind(ErrorMessages.errorFor(errorCode))
    show()
}

/**
 * The error content is rebound on every show, so the latest code is always displayed.
 */
fun GenericErrorView.bindErrorView(visible: Boolean, errorCode: ApiException.ErrorCode?) {
    if (visible) {
        showError(this, errorCode)
    } else {
        hide()
    }
}
