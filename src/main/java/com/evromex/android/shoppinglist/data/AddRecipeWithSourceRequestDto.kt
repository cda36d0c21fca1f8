/*
 * Like AddRecipeRequestDto, but each "recipeIDs" entry is a RecipeWithSourceItemDto rather than a
 * plain string.
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class AddRecipeWithSourceRequestDto(
    @Json(name = "recipeIDs")
    val recipeIds: List<RecipeWithSourceItemDto>,
)
