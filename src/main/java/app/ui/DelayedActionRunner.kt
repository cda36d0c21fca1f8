/*
 * Posts an action to the main looper after a delay chosen per device, using one lazily created
 * handler that is reused across calls.
 */
package app.ui

import android.os.Build
import android.os.Handler
import android.os.Looper
import app.logging.Logger

object DelayedActionRunner {
    private val mainHandler: Handler by lazy { createMainHandler() }

    private fun getHandler(): Handler = mainHandler

    private fun createMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    fun runWithConditionalDelay(
        lowerBound: Long,
        upperBound: Long,
        action: () -> Unit
    ) {
        val manufacturer = Build.MANUFACTURER
        val brand = Build.BRAND
        Logger.log("lld::runWithConditionalDelay: MANUFACTURER=$manufacturer, BRAND=$brand")
        // With lowerBound 100 and upperBound 500, an API 31+ device that isXiaomiFamily matches
        // waits 500 ms and every other device waits 100 ms.
        val delay = if (DeviceInfo.isAtLeastS() && DeviceInfo.isXiaomiFamily()) upperBound else lowerBound
        getHandler().postDelayed({ runAction(action) }, delay)
    }

    private fun runAction(action: () -> Unit) {
        action.invoke()
    }
}
