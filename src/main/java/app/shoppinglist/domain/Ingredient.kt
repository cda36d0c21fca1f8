package app.shoppinglist.domain

/**
 * One ingredient of a recipe on the shopping list.
 */
data class Ingredient(
    val id: String,
    val localId: String,
    val isOwned: Boolean,
    val ownedTimestamp: Long?,
    val icon: String?,
    val quantity: Quantity?,
    val unitNotation: String?,
    val ingredientNotation: String,
    val shoppingCategoryRef: String,
    val ingredientRef: String,
    val unitRef: String,
    val optional: Boolean,
)
