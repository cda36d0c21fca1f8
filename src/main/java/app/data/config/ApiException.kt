package app.data.config

/**
 * An API call's failure with the kind of error it was.
 */
open class ApiException(
    val errorCode: ErrorCode,
    cause: Throwable? = null
) : Exception(cause) {

    enum class ErrorCode {
        CLIENT_ERROR,
        SERVER_ERROR,
        OFFLINE_OR_TIMEOUT,
        UNKNOWN;

        companion object {
            fun unknown() = UNKNOWN
        }
    }
}
