package logging

import timber.log.Timber

/**
 * The app's log, written through Timber.
 */
object Logger {
    fun d(throwable: Throwable, message: String) = Timber.e(throwable, message)
}
