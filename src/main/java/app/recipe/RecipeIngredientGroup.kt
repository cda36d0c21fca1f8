/*
 * Groups a recipe's ingredients, kept in list order, under an optional title.
 */
package app.recipe

data class RecipeIngredientGroup(
    val title: String?,
    val recipeIngredients: List<RecipeIngredient>,
)
