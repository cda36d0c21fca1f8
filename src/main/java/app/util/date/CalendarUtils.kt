/*
 * Builds and adjusts java.util.Calendar values. calendarOf starts from the current time in the
 * default time zone and locale and lets the caller set fields. The start- and end-of-day helpers
 * change a calendar in place, and CalendarUtils repeats these functions under other names.
 */
package app.util.date

import java.util.Calendar
import java.util.Date

/**
 * A fresh instance on each call, so the block's changes never reach another caller's calendar.
 */
fun calendarOf(block: Calendar.() -> Unit): Calendar = Calendar.getInstance().apply(block)

fun calendar(block: Calendar.() -> Unit): Calendar = calendarOf(block)

fun Calendar.toDate(): Date = time

/**
 * Mutates and returns the calendar passed in; to keep the original, pass a copy from copyOf. A
 * time of 14:35:10.250 becomes 00:00:00.000 of the same day.
 */
fun setToStartOfDay(calendar: Calendar): Calendar = calendar.apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

fun setToEndOfDay(calendar: Calendar): Calendar = calendar.apply {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}

/**
 * Compares year and day of year as each calendar reports them, so day 40 of two different years is
 * not the same day.
 */
fun Calendar.isSameDay(other: Calendar) =
    get(Calendar.YEAR) == other.get(Calendar.YEAR) && get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)

object CalendarUtils {
    fun calendar(block: Calendar.() -> Unit): Calendar = calendarOf(block)

    fun createCalendar(block: Calendar.() -> Unit): Calendar = calendarOf(block)

    // clone copies time, zone and settings, so the setters can change the copy without touching
    // the argument.
    fun copyOf(calendar: Calendar): Calendar = calendar.clone() as Calendar

    fun atStartOfDay(calendar: Calendar): Calendar = setToStartOfDay(calendar)

    fun atEndOfDay(calendar: Calendar): Calendar = setToEndOfDay(calendar)

    fun toStartDate(calendar: Calendar): Date = calendar.time.startOfWeek()

    fun toEndDate(calendar: Calendar): Date = calendar.time.endOfWeek()

    fun startOfWeekDate(calendar: Calendar): Date = calendar.time.startOfWeek()

    fun endOfWeekDate(calendar: Calendar): Date = calendar.time.endOfWeek()

    /** The last day a recipe may be planned for: the end of the week three weeks after calendar's day, as far as the planner shows. */
    fun planAheadMaxDate(calendar: Calendar): Date = (calendar.clone() as Calendar).apply { add(Calendar.WEEK_OF_YEAR, 3) }.time.endOfWeek()
}
