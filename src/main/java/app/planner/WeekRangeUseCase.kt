/*
 * Loads the planned days for the range that CalendarUtils builds around one date. The range starts
 * at that day's start and ends at its end.
 */
package app.planner

import app.util.date.CalendarUtils
import io.reactivex.rxjava3.core.Single
import java.util.Date

class WeekRangeUseCase(
    private val repository: PlannerRepositoryContract
) {

    /**
     * forceRefresh goes to the repository unchanged.
     */
    fun loadWeekDays(forceRefresh: Boolean, date: Date): Single<List<MyDay>> {
        val calendar = CalendarUtils.createCalendar { time = date }
        val startDate = CalendarUtils.toStartDate(CalendarUtils.atStartOfDay(calendar))
        val endDate = CalendarUtils.toEndDate(CalendarUtils.atEndOfDay(calendar))
        return repository.getPlannedRecipes(forceRefresh, startDate, endDate)
    }
}
