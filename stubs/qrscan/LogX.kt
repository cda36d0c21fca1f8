// QR SCANNER STAND-IN (see README): the logging library the scanning code writes to (com.king.logx,
// not served), on Android's log. Its members are those that the project's code and the served
// camera-scan library call: a message is formatted with its arguments as String.format does.
package com.king.logx

import android.util.Log

object LogX {
    private const val TAG = "LogX"

    @JvmStatic
    fun d(message: String?, vararg args: Any?) {
        Log.d(TAG, format(message, args))
    }

    @JvmStatic
    fun w(t: Throwable?) {
        Log.w(TAG, t)
    }

    @JvmStatic
    fun e(t: Throwable?) {
        Log.e(TAG, t?.message, t)
    }

    @JvmStatic
    fun e(t: Throwable?, message: String?, vararg args: Any?) {
        Log.e(TAG, format(message, args), t)
    }

    private fun format(message: String?, args: Array<out Any?>): String =
        if (message == null || args.isEmpty()) message.orEmpty() else message.format(*args)
}
