/*
 * Builds a new stored copy of a shopping-list recipe together with its ingredients and their
 * quantities. copyRecipe draws one new local id and passes it to copyIngredients, so every copied
 * ingredient points back to the copied recipe rather than the original. copyQuantity clones the
 * from, to and value fields into a new quantity object, so the copy shares no quantity instances
 * with the source.
 */
package app.shoppinglist.data

import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListQuantityDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb
import app.config2.UuidGenerator
import io.realm.RealmList

@Suppress("SpellCheckingInspection")
private fun ShoppingListQuantityDb.copyQuantity() =
    ShoppingListQuantityDb(
        from = from,
        to = to,
        value = value,
    )

internal fun ShoppingListRecipeDb.copyRecipe(): ShoppingListRecipeDb {
    // The id is generated once and shared: it becomes the copy's localId and also each copied
    // ingredient's localRecipeId.
    val newLocalId = UuidGenerator.newUuid()
    // The copy gets an empty server id and false isSyncedAdd and markedForDeletion, so it carries
    // none of the original's sync state; recipeId, title and image are kept.
    return ShoppingListRecipeDb(
        localId = newLocalId,
        recipeId = recipeId,
        id = "",
        imageUrl = imageUrl,
        title = title,
        ingredients = copyIngredients(newLocalId),
        isMideVio = isMideVio,
        isSyncedAdd = false,
        markedForDeletion = false,
    )
}

@Suppress("SpellCheckingInspection")
internal fun ShoppingListRecipeDb.copyIngredients(
    localId: String
): RealmList<ShoppingListIngredientDb> = RealmList<ShoppingListIngredientDb>().apply {
    // Each ingredient gets its own new local id. isOwned is reset to false while ownedTimestamp is
    // copied as is, isSyncedAdd is set to true, and a null quantity stays null.
    addAll(
        ingredients.map { ingredient ->
            ShoppingListIngredientDb(
                localId = UuidGenerator.newUuid(),
                id = ingredient.id,
                localRecipeId = localId,
                ingredientNotation = ingredient.ingredientNotation,
                quantity = ingredient.quantity?.copyQuantity(),
                unitNotation = ingredient.unitNotation,
                shoppingCategoryRef = ingredient.shoppingCategoryRef,
                isOwned = false,
                ownedTimestamp = ingredient.ownedTimestamp,
                isSyncedAdd = true,
                recipeId = recipeId,
                isSyncedIsOwned = false,
                ingredientRef = ingredient.ingredientRef,
                unitRef = ingredient.unitRef,
                optional = ingredient.optional,
            )
        }
    )
}
