/*
 * Applies one owned state and an optional timestamp to a batch of ingredient references.
 */
package app.shoppinglist.domain

data class IngredientSelectionModel(
    val ingredientItemIds: List<IngredientRef>,
    val isOwned: Boolean,
    val ownedTimestamp: Long?
)
