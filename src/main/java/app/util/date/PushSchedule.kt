package app.util.date

import java.util.Calendar
import java.util.Date

/** The hour of the day that day-long push delays are aligned to (the first commit gives none). */
private const val PEAK_HOUR = 18

/** The delay in days of a repeated push: each repetition doubles it (1, 2, 4, ... times [days]). */
fun daysUntilRepetition(days: Double, repetition: Int): Double = days * (1 shl repetition)

/** The peak hour of the day [days] (whole days) after [calendar]'s date, [fuzzinessMinutes] past it. */
fun peakTimeAfterDays(calendar: Calendar, days: Double, fuzzinessMinutes: Int): Date =
    (calendar.clone() as Calendar).apply {
        add(Calendar.DAY_OF_YEAR, days.toInt())
        set(Calendar.HOUR_OF_DAY, PEAK_HOUR)
        set(Calendar.MINUTE, fuzzinessMinutes)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
