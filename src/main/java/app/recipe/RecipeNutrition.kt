/*
 * Nutrition data for a recipe portion, keyed by string, with an optional quantity and unit.
 */
package app.recipe

data class RecipeNutrition(
    val quantity: Float?,
    val unitNotation: String?,
    val nutrition: Map<String, Nutrition>,
)
