/*
 * Builds the Realm row tree for one shopping list. The public toDb walks recipes and additional
 * items, and private overloads convert each recipe's ingredients and each ingredient's quantity on
 * the way down. A recipe's local id is fixed before its ingredients are mapped, so every
 * ingredient row points back at the same localRecipeId as its parent row.
 */
package app.shoppinglist.data

import app.config2.generateLocalId
import app.shoppinglist.domain.AdditionalItem
import app.shoppinglist.domain.Ingredient
import app.shoppinglist.domain.Quantity
import app.shoppinglist.domain.QuantityRange
import app.shoppinglist.domain.QuantityValue
import app.shoppinglist.domain.Recipe
import app.shoppinglist.domain.ShoppingList
import com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListQuantityDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb
import io.realm.RealmList

/**
 * Turns the list the server sent into rows to store: every row counts as synced, and a row
 * without a local id gets a new one.
 */
class ShoppingListMapper {
    /**
     * Collects into fresh RealmLists, keeping recipes and additional items in their incoming
     * order.
     */
    fun toDb(shoppingList: ShoppingList): ShoppingListDb =
        ShoppingListDb(
            recipes = shoppingList.recipes.mapTo(RealmList()) { toDb(it) },
            additionalItems = shoppingList.additionalItems.mapTo(RealmList()) { toDb(it) },
        )

    private fun toDb(recipe: Recipe): ShoppingListRecipeDb {
        // Computed once and reused for the row and all its ingredients; a second generateLocalId
        // call could return a different id, leaving ingredients with a localRecipeId that matches
        // no recipe row.
        val localId = recipe.localId.ifEmpty { generateLocalId() }
        return ShoppingListRecipeDb(
            localId = localId,
            recipeId = recipe.recipeId,
            id = recipe.id,
            imageUrl = recipe.imageUrl,
            title = recipe.recipeTitle,
            ingredients = recipe.recipeIngredientGroups.mapTo(RealmList()) { toDb(it, recipe.recipeId, localId) },
            isMideVio = recipe.isMideVio,
            isSyncedAdd = true,
        )
    }

    /**
     * Copies both the parent's recipeId and its local id into every ingredient row; a missing
     * quantity stays null.
     */
    private fun toDb(ingredient: Ingredient, recipeId: String, localRecipeId: String) =
        ShoppingListIngredientDb(
            localId = ingredient.localId.ifEmpty { generateLocalId() },
            id = ingredient.id,
            icon = ingredient.icon,
            ingredientNotation = ingredient.ingredientNotation,
            quantity = ingredient.quantity?.let(::toDb),
            unitNotation = ingredient.unitNotation,
            shoppingCategoryRef = ingredient.shoppingCategoryRef,
            isOwned = ingredient.isOwned,
            ownedTimestamp = ingredient.ownedTimestamp,
            isSyncedIsOwned = true,
            recipeId = recipeId,
            localRecipeId = localRecipeId,
            isSyncedAdd = true,
            ingredientRef = ingredient.ingredientRef,
            unitRef = ingredient.unitRef,
            optional = ingredient.optional,
        )

    /**
     * A range keeps from and to, and a single value keeps value; any other Quantity subtype is
     * stored as no quantity (null) instead of failing.
     */
    private fun toDb(quantity: Quantity): ShoppingListQuantityDb? = when (quantity) {
        is QuantityRange -> ShoppingListQuantityDb(from = quantity.from, to = quantity.to)
        is QuantityValue -> ShoppingListQuantityDb(value = quantity.value)
        else -> null
    }

    /**
     * Additional items are top-level rows with no parent id; unlike ingredients they also carry
     * isSyncedEdit, set to true along with the other flags.
     */
    private fun toDb(item: AdditionalItem) =
        ShoppingListAdditionalItemDb(
            localId = item.localId.ifEmpty { generateLocalId() },
            id = item.id,
            name = item.name,
            icon = item.icon,
            isOwned = item.isOwned,
            ownedTimestamp = item.ownedTimestamp,
            isSyncedIsOwned = true,
            isSyncedAdd = true,
            isSyncedEdit = true,
        )
}
