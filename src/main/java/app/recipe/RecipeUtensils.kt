/*
 * One utensil for a recipe, with an optional reference and an optional notation.
 */
package app.recipe

data class RecipeUtensils(
    val utensilRef: String?,
    val utensilNotation: String?,
)
