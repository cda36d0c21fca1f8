/*
 * Request body carrying the recipe ids to add, sent under the JSON key "recipeIDs".
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class AddRecipeRequestDto(
    @Json(name = "recipeIDs")
    val recipeIds: List<String>,
)
