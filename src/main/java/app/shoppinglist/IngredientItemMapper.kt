/*
 * Converts an ingredient row into the domain selection model, passing its refs, checked flag and
 * recipe id unchanged.
 */
package app.shoppinglist

import app.shoppinglist.domain.IngredientSelectionModel

class IngredientItemMapper {
    fun toDomainModel(ingredientItem: IngredientItem): IngredientSelectionModel {
        return IngredientSelectionModel(
            ingredientItem.ingredientItemIds,
            ingredientItem.checked,
            ingredientItem.recipeId
        )
    }
}
