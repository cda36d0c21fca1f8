package app.shoppinglist.data

import app.data.Mapper
import app.shoppinglist.domain.ShoppingListRecipeModel
import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb

/**
 * Maps a recipe row for sync handling, keeping isSyncedAdd and markedForDeletion that the list
 * mapper does not expose.
 */
class ShoppingListRecipeMapper : Mapper<ShoppingListRecipeDb, ShoppingListRecipeModel> {
    override fun map(dataModel: ShoppingListRecipeDb): ShoppingListRecipeModel = toDomain(dataModel)

    fun toDomain(dataModel: ShoppingListRecipeDb): ShoppingListRecipeModel =
        with(dataModel) {
            ShoppingListRecipeModel(
                recipeId = recipeId,
                id = id,
                localId = localId,
                isSyncedAdd = isSyncedAdd,
                markedForDeletion = markedForDeletion,
            )
        }
}
