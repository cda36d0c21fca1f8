package app.logging

import timber.log.Timber

/**
 * The app's log, written through Timber.
 */
object Logger {
    fun log(message: String) = Timber.d(message)
    fun i(message: String) = Timber.i(message)
    fun d(throwable: Throwable, message: String) = Timber.d(throwable, message)

    /** The app's log under the name its callers read it by. */
    val appLogger get() = AppLoggerInstance

    object AppLoggerInstance {
        fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)
        fun error(message: String) = Timber.e(message)
        fun error(throwable: Throwable) = Timber.e(throwable)
        fun warn(message: String) = Timber.w(message)
    }
}
