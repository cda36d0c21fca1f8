/*
 * Sorts a numeric error code into the ApiException error kinds by fixed lists of negative codes.
 */
package app.ui.extensions

import app.data.config.ApiException

/**
 * For example, -9 gives SERVER_ERROR, while -1 or any positive code falls through to unknown().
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
