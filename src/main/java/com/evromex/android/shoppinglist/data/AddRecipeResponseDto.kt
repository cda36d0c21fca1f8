/*
 * Response to adding recipes; its "data" array maps onto recipeItems as RecipeDto entries.
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class AddRecipeResponseDto(
    @Json(name = "data")
    val recipeItems: List<RecipeDto>,
)
