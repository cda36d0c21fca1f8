package app.util

/**
 * The innermost cause of a failure: the throwable itself when it wraps nothing.
 */
fun findRootCause(throwable: Throwable): Throwable {
    var cause = throwable
    while (cause.cause != null && cause.cause !== cause) {
        cause = cause.cause!!
    }
    return cause
}
