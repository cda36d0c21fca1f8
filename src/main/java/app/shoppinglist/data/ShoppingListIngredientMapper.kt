/*
 * Turns one stored ingredient into a selection model. Its reference list holds exactly one entry
 * that pairs the ingredient's id with its local id, and the model also carries the ingredient's
 * owned state and timestamp.
 */
package app.shoppinglist.data

import app.shoppinglist.domain.IngredientRef
import app.shoppinglist.domain.IngredientSelectionModel
import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb

class ShoppingListIngredientMapper {

    fun mapIngredient(ingredient: ShoppingListIngredientDb): IngredientSelectionModel =
        IngredientSelectionModel(
            ingredientItemIds = listOf(ingredient.run { IngredientRef(ingredientId = id, localId = localId) }),
            isOwned = ingredient.isOwned,
            ownedTimestamp = ingredient.ownedTimestamp,
        )

}
