package errors

/**
 * RxJava's blocking calls wrap a checked exception in a plain RuntimeException; this gives the
 * original one back.
 */
object ErrorUnwrapper {
    fun unwrap(error: Throwable): Throwable =
        error.cause?.takeIf { error.javaClass == RuntimeException::class.java } ?: error
}
