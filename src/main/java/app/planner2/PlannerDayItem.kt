/*
 * One calendar day as displayed: two labels, its date and its planned recipes.
 */
package app.planner2

import calendar.recipes.RecipeItem
import java.util.Date

data class PlannerDayItem(
    val weekDay: String,
    val dateAsString: String,
    val date: Date,
    val recipes: List<RecipeItem>
)
