/*
 * Turns a seconds count into hours and minutes text using caller-supplied format templates,
 * leaving out zero parts.
 */
package app.ui.extensions

import java.util.concurrent.TimeUnit

fun formatDuration(
    totalTimeInSeconds: Double,
    templateHours: String,
    templateMinutes: String
): String {
    val totalTimeSeconds = totalTimeInSeconds.toLong()
    val hours = TimeUnit.SECONDS.toHours(totalTimeSeconds)
    // Minutes come from the remainder after whole hours: 3725.9 becomes 3725, which gives 1 hour
    // and 2 minutes; leftover seconds are dropped.
    val minutes = TimeUnit.SECONDS.toMinutes(
        totalTimeSeconds - TimeUnit.HOURS.toSeconds(
            hours
        )
    )

    val hoursFormatted = if (hours == 0.toLong()) "" else String.format(
        templateHours,
        hours
    )
    val minutesFormatted = if (minutes == 0.toLong()) "" else String.format(
        templateMinutes,
        minutes
    )

    return joinNonEmpty(hoursFormatted, minutesFormatted)
}

private fun joinNonEmpty(vararg s: String) = s.filter { it.isNotEmpty() }.joinToString(" ")
