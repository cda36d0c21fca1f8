/*
 * One instruction step of a recipe: a title and its formatted text.
 */
package app.recipe

data class RecipeStep(
    val title: String,
    val formattedText: String,
)
