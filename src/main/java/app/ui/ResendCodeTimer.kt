/*
 * Runs a two-minute countdown that disables a TextView and shows the remaining seconds on each
 * one-second tick, then re-enables it with a finished message.
 */
package app.ui

import android.os.CountDownTimer
import android.widget.TextView
import app.resources2.StringIds

object ResendCodeTimer {
    private const val TIMEOUT_MS = 120000L

    fun start(view: TextView): CountDownTimer {
        // The returned timer has already been started.
        return ResendCountDownTimer(view, TIMEOUT_MS).start()
    }

    private class ResendCountDownTimer(
        private val view: TextView,
        millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 119,500 ms remaining shows as 119.
            val secondsRemaining = (millisUntilFinished / 1000).toInt()
            val localizedMessage = String.format(
                view.context.getString(StringIds.countdownFormat),
                secondsRemaining.toString()
            )
            view.text = localizedMessage
            // Set on every tick, so the view stays disabled until onFinish enables it again.
            view.isEnabled = false
        }

        override fun onFinish() {
            view.text = view.context.getString(StringIds.countdownFinished)
            view.isEnabled = true
        }
    }
}
