/*
 * Refers to another recipe by its id as a variant, with a quantity and a notation.
 */
package app.recipe

data class RecipeVariant(
    val recipeId: String,
    val quantity: Float,
    val notation: String,
)
