/*
 * One planned day: its id, title, date and the recipes planned for it.
 */
package app.planner

import java.util.Date

data class MyDay(
    val id: String,
    val title: String,
    val date: Date,
    val recipes: List<PlannedRecipe>
)
