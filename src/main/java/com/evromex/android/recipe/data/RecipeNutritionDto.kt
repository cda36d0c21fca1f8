/*
 * Pairs an optional reference quantity and unit with a non-null list of NutritionDto entries.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import annotations.DataModelAnnotation

@DataModelAnnotation
data class RecipeNutritionDto(
    @Json(name = "quantity")
    val quantity: Float?,
    @Json(name = "unitNotation")
    val unitNotation: String?,
    @Json(name = "nutritions")
    val nutritions: List<NutritionDto>
)
