/*
 * Moshi-mapped body carrying a dayKey, a recipe id list and a recipeSource string; every field is
 * nullable.
 */
package com.evromex.android.planner.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class AddRecipeRequestDto(
    @Json(name = "dayKey")
    val dayKey: String?,
    @Json(name = "recipeIds")
    val recipeIds: List<String>?,
    @Json(name = "recipeSource")
    val recipeSource: String?
)
