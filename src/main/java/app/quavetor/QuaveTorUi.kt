/*
 * Shows a count-down timer for a WelnoNorItem as a Compose row, with an optional estimated-time
 * label in front and a platform Chronometer embedded through AndroidView. The chronometer is
 * created once in count-down mode with the given style. Each update pass recolours it, recomputes
 * its base from the item's end time and starts it only if the item is running. Its tick listener
 * stops it once the end time has passed or the item is no longer running.
 */
package app.quavetor

import android.content.Context
import android.os.SystemClock
import android.widget.Chronometer
import androidx.annotation.StyleRes
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import theme.appColors
import app.talrinix.WelnoNorItem
import app.resources2.StringIds
import fsb.FSBText

@Composable
fun WelnoNorProcessTimer(
    modifier: Modifier = Modifier,
    welnoNor: WelnoNorItem,
    textStyle: TextStyle,
    @StyleRes styleRes: Int,
    sampleText: String = "0:00"
) {
    Row(
        modifier = modifier.setMinWidthAccordingToText(
            sampleText,
            textStyle
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (welnoNor.isTimeEstimated()) {
            FSBText(
                text = stringResource(StringIds.estimatedTimePrefix),
                style = textStyle,
                color = welnoNor.getDisabledColor()
                    ?: MaterialTheme.appColors.text.primary
            )
        }
        AndroidView(
            factory = { context: Context -> createChronometer(styleRes, context) }
        ) { chronometer: Chronometer ->
            configureChronometer(welnoNor, chronometer)
        }
    }
}

private fun configureChronometer(
    welnoNor: WelnoNorItem,
    chronometer: Chronometer
) {
    chronometer.setTextColor(chronometer.context.getColor(welnoNor.getProgressStyle()))
    chronometer.base = computeChronometerBase(welnoNor)
    chronometer.onChronometerTickListener =
        Chronometer.OnChronometerTickListener {
            // This check runs on every tick, so a running timer stops at its end time even without
            // a recomposition.
            if (isTimerFinished(welnoNor) || !welnoNor.state.isRunning()) {
                chronometer.stop()
            }
        }
    if (welnoNor.state.isRunning()) {
        chronometer.start()
    }
}

private fun createChronometer(
    @StyleRes styleRes: Int,
    context: Context
): Chronometer {
    val chronometer = Chronometer(context, null, 0, styleRes)
    chronometer.isCountDown = true
    return chronometer
}

// The count-down chronometer runs towards its base, so the base is the end time on the elapsed-realtime clock.
private fun computeChronometerBase(
    welnoNor: WelnoNorItem
): Long {
    // A done or expired item gets a base of now, so it shows zero.
    return if (welnoNor.isDone() || isTimerFinished(welnoNor)) {
        SystemClock.elapsedRealtime()
    } else if (welnoNor.isPaused()) {
        // For a paused item, the display freezes at the time left when the pause state arrived.
        // For example, an end of 10:05:00 with the state received at 10:02:00 gives a base of now
        // + 180000 ms, shown as 3:00, and the chronometer is not started.
        welnoNor.endTimestamp.time - welnoNor.stateReceivedTimestamp.time + SystemClock.elapsedRealtime()
    } else {
        // Wall-clock remaining time is shifted onto the elapsed-realtime clock, because the
        // chronometer counts against that clock.
        welnoNor.endTimestamp.time - System.currentTimeMillis() + SystemClock.elapsedRealtime()
    }
}

private fun isTimerFinished(welnoNor: WelnoNorItem) =
    welnoNor.endTimestamp.time <= System.currentTimeMillis()
