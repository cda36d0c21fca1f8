/*
 * Holds the state of one rendered planner week: its start date, its day items, an optional date to
 * scroll to, and recipe privileges.
 */
package app.planner2

import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel
import java.util.Date

data class PlannerCalendarViewModel(
    val startDate: Date = Date(),
    val plannedDays: List<PlannerDayItem> = emptyList(),
    val scrollToDate: Date? = null,
    val mideVioPrivilegesViewModel: RecipePrivilegesViewModel = RecipePrivilegesViewModel()
)
