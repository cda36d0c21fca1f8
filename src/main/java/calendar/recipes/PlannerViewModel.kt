/*
 * Immutable snapshot of the planner screen. Its visibility flags default from the lists when it is
 * built, so callers pass the lists and let the flags follow.
 */
package calendar.recipes

import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel
import java.io.Serializable
import java.util.Date

data class PlannerViewModel(
    val startDate: Date = Date(),
    val visibleListItems: List<ListItem> = listOf(),
    val visibleCookTodayListItems: List<ListItem> = listOf(),
    val fullscreenEmptyViewVisible: Boolean = visibleListItems.isEmpty() && visibleCookTodayListItems.isEmpty(),
    val emptyCookTodayVisible: Boolean = visibleCookTodayListItems.isEmpty(),
    val listItemsVisible: Boolean = visibleListItems.isNotEmpty(),
    val plannedDates: List<Date> = listOf(),
    val mideVioPrivileges: RecipePrivilegesViewModel = RecipePrivilegesViewModel(),
) : Serializable
