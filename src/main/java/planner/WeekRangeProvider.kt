/*
 * Computes the date span that the planner shows from the current calendar. The span begins at the
 * start of the current week and covers at least three more weeks.
 */
package planner

import app.data.CalendarProvider
import app.util.date.CalendarUtils
import app.util.date.endOfWeek
import java.util.Calendar
import java.util.Date

class WeekRangeProvider(
    private val calendarProvider: CalendarProvider,
) {

    fun getWeekBounds(): Pair<Date, Date> {
        val cal = CalendarUtils.copyOf(calendarProvider.currentCalendar())
        val localEndOfWeekCal = cal.clone() as Calendar
        val fullPlannerStartOfWeekDate = CalendarUtils.calendar { setStartOfWeek(cal, this) }.time
        val fullPlannerEndOfWeekDate = CalendarUtils.calendar { setEndOfWeek(cal, this) }.time

        // Three weeks after the current date. The end date is the later of this and the current
        // week's end, and is then moved to the end of its own week. So a date three weeks ahead
        // yields the last day of that fourth week.
        val oneMonthFromNow = (localEndOfWeekCal.clone() as Calendar).apply { add(Calendar.WEEK_OF_YEAR, 3) }.time
        val ensureMinEndDate = if (fullPlannerEndOfWeekDate.before(oneMonthFromNow)) oneMonthFromNow else fullPlannerEndOfWeekDate
        return Pair(fullPlannerStartOfWeekDate, ensureMinEndDate.endOfWeek())
    }

    private fun setStartOfWeek(calendar: Calendar, thisCalendar: Calendar) {
        val startOfWeekDate = CalendarUtils.startOfWeekDate(calendar)
        thisCalendar.time = startOfWeekDate
    }

    private fun setEndOfWeek(calendar: Calendar, thisCalendar: Calendar) {
        val endOfWeekDate = CalendarUtils.endOfWeekDate(calendar)
        thisCalendar.time = endOfWeekDate
    }
}
