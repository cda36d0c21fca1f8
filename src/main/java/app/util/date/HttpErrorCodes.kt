package app.util.date

import app.data.config.ApiException.ErrorCode

/**
 * Sorts an HTTP status code into the error kinds the screens tell apart.
 */
object HttpErrorCodes {
    fun toErrorCode(httpCode: Int): ErrorCode = when (httpCode) {
        in 400..499 -> ErrorCode.CLIENT_ERROR
        in 500..599 -> ErrorCode.SERVER_ERROR
        else -> ErrorCode.unknown()
    }
}
