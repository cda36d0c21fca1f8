/*
 * Builds the two shops' order requests from the server's shopping list. ingredientsToBuy gathers
 * the ingredient groups of the recipes and galtaRex lists, keeping only groups not marked owned
 * whose notation is not empty. additionalItemsToBuy keeps the names of unowned additional items.
 * The Northfork request puts both kinds into one ingredient list, while the Whisk request sends
 * ingredients as whisk items and additional items as raw names. isEmptyRequest reports a Whisk
 * request that has neither.
 */
package app.shoppinglist.mapping

import com.evromex.android.shoppinglist.data.NorthforkIngredientDto
import com.evromex.android.shoppinglist.data.NorthforkIngredientQuantityDto
import com.evromex.android.shoppinglist.data.OrderIngredientsWithServiceNorthforkRequestDto
import com.evromex.android.shoppinglist.data.OrderIngredientsWithServiceWhiskRequestDto
import com.evromex.android.shoppinglist.data.RecipeIngredientGroupDto
import com.evromex.android.shoppinglist.data.ShoppingListDto
import com.evromex.android.shoppinglist.data.WhiskItemDto

/**
 * What is still to buy: the ingredients of every recipe and the additional items, both not owned.
 */
private fun ShoppingListDto.ingredientsToBuy(): List<RecipeIngredientGroupDto> =
    (recipes.orEmpty() + galtaRex.orEmpty())
        .flatMap { it.recipeIngredientGroups.orEmpty() }
        .filter { it.isOwned != true && !it.ingredientNotation.isNullOrEmpty() }

/**
 * A null isOwned counts as not owned, and items without a name are dropped.
 */
private fun ShoppingListDto.additionalItemsToBuy(): List<String> =
    additionalItems.orEmpty().filter { it.isOwned != true }.mapNotNull { it.name }

internal fun ShoppingListDto.toNorthforkRequest(): OrderIngredientsWithServiceNorthforkRequestDto =
    OrderIngredientsWithServiceNorthforkRequestDto(
        ingredients = ingredientsToBuy().map {
            // The notation's !! holds because ingredientsToBuy drops null notations; a null
            // quantity value gives a null quantity.
            NorthforkIngredientDto(
                quantity = it.quantity?.value?.let(::NorthforkIngredientQuantityDto),
                unitNotation = it.unitNotation,
                ingredientNotation = it.ingredientNotation!!,
            )
        } + additionalItemsToBuy().map { NorthforkIngredientDto(ingredientNotation = it) },
    )

internal fun ShoppingListDto.toWhiskRequest(
    marketReadableCountryCode: String,
    language: String,
): OrderIngredientsWithServiceWhiskRequestDto =
    OrderIngredientsWithServiceWhiskRequestDto(
        country = marketReadableCountryCode,
        whiskItems = ingredientsToBuy().map {
            WhiskItemDto(name = it.ingredientNotation!!, quantity = it.quantity?.value, unit = it.unitNotation)
        },
        rawItems = additionalItemsToBuy(),
        language = language,
    )

internal fun OrderIngredientsWithServiceWhiskRequestDto.isEmptyRequest(): Boolean =
    whiskItems.isNullOrEmpty() && rawItems.isNullOrEmpty()
