// QR SCANNER STAND-IN (see README): the logging library the scanning code writes to (com.king.logx,
// not served), on Android's log.
package com.king.logx

import android.util.Log

object LogX {
    @JvmStatic
    fun w(t: Throwable?) {
        Log.w("LogX", t)
    }
}
