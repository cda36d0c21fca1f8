/*
 * Converts a presentation shopping-list item into the domain recipe model, carrying over only its
 * recipe id, id and local id.
 */
package app.shoppinglist

import app.shoppinglist.domain.ShoppingListRecipeModel

class ShoppingListItemMapper {
    fun toIngredientModel(presentationModel: ShoppingListItemModel): ShoppingListRecipeModel {
        return ShoppingListRecipeModel(
            recipeId = presentationModel.recipeId,
            id = presentationModel.id,
            localId = presentationModel.localId,
        )
    }
}
