/*
 * Holds a shopping list parsed from JSON, where recipes and galtaRex both use RecipeDto; every
 * list is nullable, so callers must handle null rather than expect an empty list.
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class ShoppingListDto(
    @Json(name = "recipes") val recipes: List<RecipeDto>?,
    @Json(name = "additionalItems") val additionalItems: List<AdditionalItemDto>?,
    @Json(name = "galtaRex") val galtaRex: List<RecipeDto>?,
)
