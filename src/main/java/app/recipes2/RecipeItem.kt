/*
 * Holds a recipe's title, image string and optional indicator colour.
 */
package app.recipes2

import androidx.annotation.ColorInt

data class RecipeItem(
    val recipeTitle: String,
    val recipeImage: String,
    @ColorInt val recipeIndicatorColor: Int?
)
