package app.logging

import timber.log.Timber

/**
 * The app's log, written through Timber.
 */
object Logger {
    fun log(message: String) = Timber.d(message)
    fun i(message: String) = Timber.i(message)

    object AppLoggerInstance {
        fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)
        fun error(message: String) = Timber.e(message)
    }
}
