/*
 * Maps the server DTO tree into domain objects. mapShoppingList joins the recipes and galtaRex
 * lists and maps each entry through mapRecipe, which maps its ingredient groups. mapIngredient,
 * mapQuantity and mapAdditionalItem then fill each field, turning null strings into empty ones and
 * null flags into false.
 */
package app.shoppinglist.mapping

import app.shoppinglist.domain.AdditionalItem
import app.shoppinglist.domain.Ingredient
import app.shoppinglist.domain.Quantity
import app.shoppinglist.domain.QuantityRange
import app.shoppinglist.domain.QuantityValue
import app.shoppinglist.domain.Recipe
import app.shoppinglist.domain.ShoppingList
import com.evromex.android.shoppinglist.data.AdditionalItemDto
import com.evromex.android.shoppinglist.data.QuantityDto
import com.evromex.android.shoppinglist.data.RecipeDto
import com.evromex.android.shoppinglist.data.RecipeIngredientGroupDto
import com.evromex.android.shoppinglist.data.ShoppingListDto

/**
 * Turns the server's shopping list into the domain model. Local ids stay empty: the local store
 * gives them when the list is saved. Created recipes come after the official ones.
 */
class ShoppingListMapper {
    fun mapShoppingList(dto: ShoppingListDto): ShoppingList =
        ShoppingList(
            recipes = (dto.recipes.orEmpty() + dto.galtaRex.orEmpty()).map(::mapRecipe),
            additionalItems = dto.additionalItems.orEmpty().map(::mapAdditionalItem),
        )

    /**
     * The image is the square form of the first descriptive asset; a null or empty asset list
     * gives a null imageUrl.
     */
    private fun mapRecipe(dto: RecipeDto): Recipe =
        Recipe(
            recipeId = dto.recipeId.orEmpty(),
            id = dto.id.orEmpty(),
            recipeTitle = dto.title.orEmpty(),
            imageUrl = dto.descriptiveAssetsDto?.firstOrNull()?.square,
            recipeIngredientGroups = dto.recipeIngredientGroups.orEmpty().map(::mapIngredient),
            isMideVio = dto.isMideVio ?: false,
        )

    /**
     * quantity stays null when the DTO has none, or when mapQuantity finds neither of its forms
     * valid.
     */
    private fun mapIngredient(dto: RecipeIngredientGroupDto): Ingredient =
        Ingredient(
            id = dto.id.orEmpty(),
            localId = "",
            isOwned = dto.isOwned ?: false,
            ownedTimestamp = dto.ownedTimestamp,
            icon = dto.icon,
            quantity = dto.quantity?.let(::mapQuantity),
            unitNotation = dto.unitNotation,
            ingredientNotation = dto.ingredientNotation.orEmpty(),
            shoppingCategoryRef = dto.shoppingCategoryRef.orEmpty(),
            ingredientRef = dto.ingredientRef.orEmpty(),
            unitRef = dto.unitRef.orEmpty(),
            optional = dto.optional ?: false,
        )

    /**
     * Tries the range before the single value: a DTO whose from and to make a valid QuantityRange
     * maps to that range, otherwise a valid QuantityValue, otherwise null. Validity is decided by
     * each Quantity subclass's isValid, so a DTO that carries both valid forms maps to the range.
     */
    private fun mapQuantity(dto: QuantityDto): Quantity? =
        listOf(QuantityRange(dto.from, dto.to), QuantityValue(dto.value)).firstOrNull { it.isValid() }

    /**
     * Same null handling as ingredients: id and name become empty strings, isOwned becomes false,
     * and icon and timestamp are kept as they are.
     */
    private fun mapAdditionalItem(dto: AdditionalItemDto): AdditionalItem =
        AdditionalItem(
            id = dto.id.orEmpty(),
            icon = dto.icon,
            name = dto.name.orEmpty(),
            isOwned = dto.isOwned ?: false,
            ownedTimestamp = dto.ownedTimestamp,
        )
}
