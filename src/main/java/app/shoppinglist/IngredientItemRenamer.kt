/*
 * Builds a modification model for an ingredient row, taking the local and ingredient ids from its
 * first ref; newName defaults to the current name.
 */
package app.shoppinglist

import app.shoppinglist.domain.AdditionalItemModificationModel

class IngredientItemRenamer {
    fun renameIngredient(
        item: IngredientItem,
        newName: String = item.ingredientName
    ): AdditionalItemModificationModel {
        return AdditionalItemModificationModel(
            item.ingredientItemIds.first().localId,
            item.checked,
            newName,
            item.ingredientItemIds.first().ingredientId,
            item.recipeId
        )
    }
}
