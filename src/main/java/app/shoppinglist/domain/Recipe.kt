/*
 * Describes one recipe on the shopping list, with its title, an optional image and its ingredient
 * groups.
 */
package app.shoppinglist.domain

data class Recipe(
    val recipeId: String,
    val localId: String = "",
    val id: String = "",
    val recipeTitle: String,
    val imageUrl: String?,
    val recipeIngredientGroups: List<Ingredient>,
    val isMideVio: Boolean
)
