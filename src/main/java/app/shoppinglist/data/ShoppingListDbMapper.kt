package app.shoppinglist.data

import app.data.Mapper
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

class ShoppingListDbMapper : Mapper<ShoppingListDb, ShoppingList> {
    override fun map(dataModel: ShoppingListDb): ShoppingList = toDomain(dataModel)

    fun toDomain(dataModel: ShoppingListDb): ShoppingList {
        return ShoppingList(
            recipes = mapRecipes(dataModel.recipes),
            additionalItems = mapAdditionalItems(dataModel.additionalItems)
        )
    }

    /**
     * Items flagged markedForDeletion are skipped, so pending deletions never reach the domain
     * list; the remaining items keep their local and server ids, owned state, timestamp and icon.
     */
    private fun mapAdditionalItems(additionalItems: List<ShoppingListAdditionalItemDb>): List<AdditionalItem> {
        return additionalItems
            .filter { !it.markedForDeletion }
            .map {
                AdditionalItem(
                    localId = it.localId,
                    id = it.id,
                    name = it.name,
                    isOwned = it.isOwned,
                    ownedTimestamp = it.ownedTimestamp,
                    icon = it.icon,
                )

            }
    }

    /**
     * Deleted recipes are filtered out here. The stored title becomes recipeTitle, and the
     * ingredient list becomes recipeIngredientGroups.
     */
    private fun mapRecipes(recipes: List<ShoppingListRecipeDb>): List<Recipe> {
        return recipes
            .filter { !it.markedForDeletion }.map { recipe ->
                Recipe(
                    recipeId = recipe.recipeId,
                    localId = recipe.localId,
                    id = recipe.id,
                    recipeTitle = recipe.title,
                    imageUrl = recipe.imageUrl,
                    recipeIngredientGroups = mapIngredients(recipe.ingredients),
                    isMideVio = recipe.isMideVio
                )
            }
    }

    /**
     * No deletion filter applies at this level; every stored ingredient is mapped, and a null
     * stored quantity stays null without calling mapQuantity.
     */
    private fun mapIngredients(ingredients: RealmList<ShoppingListIngredientDb>): List<Ingredient> {
        return ingredients
            .map {
                Ingredient(
                    id = it.id,
                    localId = it.localId,
                    isOwned = it.isOwned,
                    ownedTimestamp = it.ownedTimestamp,
                    icon = it.icon,
                    quantity = it.quantity?.let { quantity ->
                        mapQuantity(quantity)
                    },
                    unitNotation = it.unitNotation,
                    ingredientNotation = it.ingredientNotation,
                    shoppingCategoryRef = it.shoppingCategoryRef,
                    ingredientRef = it.ingredientRef,
                    unitRef = it.unitRef,
                    optional = it.optional
                )
            }
    }

    /**
     * Tries a range built from from and to first, then a single value, and returns the first
     * candidate whose isValid() returns true; if neither passes, the ingredient gets a null
     * quantity. Order matters: when both candidates pass, the range wins and value is ignored.
     */
    private fun mapQuantity(quantity: ShoppingListQuantityDb): Quantity? =
        listOf(
            QuantityRange(quantity.from, quantity.to),
            QuantityValue(quantity.value),
        ).firstOrNull { it?.isValid() == true }

}
