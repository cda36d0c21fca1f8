/*
 * Loads the planned days from midnight of the start date up to weekCount weeks later, then sorts
 * them. forceRefresh goes straight to the repository. The end is found by adding weeks to a second
 * calendar built from the same date.
 */
package app.planner

import app.util.date.CalendarUtils
import io.reactivex.rxjava3.core.Single
import java.util.Calendar
import java.util.Date

class WeekDaysUseCase(
    private val repository: PlannerRepositoryContract,
    private val weekCount: Int
) {
    private object NonEmptyDaysMapper {
        /**
         * Returns the days sorted by date, earliest first. An empty input gives an empty list.
         */
        fun sortDays(days: List<MyDay>): List<MyDay> {
            return days.asSequence()
                .filter { days.isNotEmpty() }
                .sortedBy { it.date }
                .toList()
        }
    }

    fun getDays(forceRefresh: Boolean, startDate: Date): Single<List<MyDay>> {
        val formattedStartDate =
            CalendarUtils.atStartOfDay(CalendarUtils.createCalendar { time = startDate })
                .time
        val fourWeeksOffset =
            CalendarUtils.atStartOfDay(CalendarUtils.createCalendar { time = startDate })
        // The range ends weekCount weeks after the start date
        fourWeeksOffset.add(Calendar.WEEK_OF_MONTH, weekCount)
        // Example: a Wednesday at 10:30 with weekCount 4 gives a range from that Wednesday at
        // midnight to midnight 28 days later.
        val formattedEndsAtDate = fourWeeksOffset.time
        return repository.getPlannedRecipes(forceRefresh, formattedStartDate, formattedEndsAtDate)
            .map { days -> NonEmptyDaysMapper.sortDays(days) }
    }
}
