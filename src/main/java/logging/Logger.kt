package logging

import timber.log.Timber

/** The same log under the name the lifecycle observers use. */
typealias AppLogger = Logger

/**
 * The app's log, written through Timber.
 */
object Logger {
    fun debug(message: String) = Timber.d(message)

    fun info(message: String) = Timber.i(message)

    fun i(message: String) = Timber.i(message)

    fun debug(throwable: Throwable?, message: String) = Timber.d(throwable, message)

    fun warn(message: String) = Timber.w(message)

    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun error(message: String, throwable: Throwable? = null) = Timber.e(throwable, message)

    fun error(throwable: Throwable?, message: String) = Timber.e(throwable, message)

    fun d(message: String) = Timber.d(message)

    fun v(message: String) = Timber.v(message)

    fun d(throwable: Throwable?, message: String) = Timber.d(throwable, message)

    fun e(throwable: Throwable?, message: String) = Timber.e(throwable, message)

    fun logError(throwable: Throwable?, message: String) = Timber.e(throwable, message)

    fun logInfo(message: String) = Timber.i(message)

    fun logWarning(message: String) = Timber.w(message)

    /** The same log, for callers that reach it as Logger.instance. */
    val instance: Logger get() = this

    /** The same log, for callers that reach it as Logger.AppLoggerInstance. */
    val AppLoggerInstance: Logger get() = this

    /** The same log, for callers that reach it as Logger.appLogger. */
    val appLogger: Logger get() = this
}
