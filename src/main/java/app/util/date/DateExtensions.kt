/*
 * Date helpers for inclusive comparisons, day checks and week boundaries, built on Calendar values
 * from calendarOf. Week starts follow the calendar's firstDayOfWeek, so they depend on the locale.
 * getWeeksInRange builds on startOfWeek and steps forward seven days at a time.
 */
package app.util.date

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Compares millisecond timestamps, so equal instants count as true.
 */
fun Date.isAfterOrEqual(date: Date) = time >= date.time

fun Date.isBeforeOrEqual(date: Date) = time <= date.time

fun Date.isBeforeToday() = before(setToStartOfDay(calendarOf { }).time)

fun Date.startOfWeek() = calendarOf {
    time = this@startOfWeek
    // The day is reset first, and then the weekday moves to firstDayOfWeek within the same week.
    setToStartOfDay(this)
    set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
}.time

fun Date.endOfWeek() = calendarOf {
    time = this@endOfWeek
    set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
    // Six days after the first weekday is the week's last day, for example Sunday when weeks start
    // on Monday. The end-of-day step runs after that move.
    add(Calendar.DAY_OF_WEEK, 6)
    setToEndOfDay(this)
}.time

fun Date.isSameDay(date2: Date) = calendarOf { time = this@isSameDay }
    .isSameDay(calendarOf { time = date2 })

fun Date.isToday() = isSameDay(calendarOf { }.time)

/**
 * Moves the date back 24 hours and checks it against today.
 */
fun Date.isTomorrow() =
    Date(time - TimeUnit.DAYS.toMillis(1)).isToday()

fun Date.startOfNextWeek() = calendarOf {
    time = this@startOfNextWeek
    // Keeps the weekday and adds seven days, so the result is the start of a week only if the
    // input date already falls on a week start.
    setToStartOfDay(this)
    set(Calendar.DAY_OF_YEAR, get(Calendar.DAY_OF_YEAR) + 7)
}.time

fun Date.startOfPreviousWeek() = calendarOf {
    time = this@startOfPreviousWeek
    setToStartOfDay(this)
    set(Calendar.DAY_OF_YEAR, get(Calendar.DAY_OF_YEAR) - 7)
}.time

fun Pair<Date, Date>.getWeeksInRange(): List<Date> {
    val weeks = mutableListOf<Date>()

    var currentStartOfWeek = first.startOfWeek()

    val cal = calendarOf { time = currentStartOfWeek }
    // Inclusive of second. For example, with Monday weeks, Wednesday to the next Monday gives two
    // starts. If second is before the first week start, the result is empty.
    while (currentStartOfWeek <= second) {
        weeks.add(currentStartOfWeek)
        cal.add(Calendar.DAY_OF_MONTH, 7)
        currentStartOfWeek = cal.time
    }

    return weeks
}

/** The date as the user's locale writes it (medium length). */
fun Date.formatDate(): String = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(this)
