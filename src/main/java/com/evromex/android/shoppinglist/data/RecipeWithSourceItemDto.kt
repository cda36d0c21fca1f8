/*
 * Holds a recipe's identifier and source, read from or written to the JSON keys "id" and "source".
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class RecipeWithSourceItemDto(
    @Json(name = "id") val recipeId: String,
    @Json(name = "source") val recipeSource: String,
)
