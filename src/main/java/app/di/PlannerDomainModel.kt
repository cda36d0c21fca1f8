/*
 * Holds the planner screen state: the days with their recipes, plus an optional date, a filter, a
 * profile image and privileges, all of which except days have defaults.
 */
package app.di

import app.planner.MyDay
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel
import java.util.Date

data class PlannerDomainModel(
    val date: Date? = null,
    val days: List<MyDay>,
    val daysFilter: DaysFilter = DaysFilter.NONE,
    val profileImage: String? = null,
    val mideVioPrivileges: RecipePrivilegesViewModel = RecipePrivilegesViewModel()
) {
    /**
     * Prints under the label PlannerDomainModelWrapper rather than the class name.
     */
    override fun toString(): String {
        return "PlannerDomainModelWrapper(date=$date, days=$days, daysFilter=$daysFilter, profileImage=$profileImage, mideVioPrivileges=$mideVioPrivileges)"
    }
}
