/*
 * One recipe planned on a day; recipeSource may be null.
 */
package app.planner

data class PlannedRecipe(
    val id: String,
    val title: String,
    val image: String,
    val recipeSource: String?
)
