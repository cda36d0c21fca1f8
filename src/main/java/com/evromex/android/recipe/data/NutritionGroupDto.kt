/*
 * Groups nutrition entries under one name, read from the JSON keys "name" and "recipeNutritions".
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class NutritionGroupDto(
    @Json(name = "name") val name: String,
    @Json(name = "recipeNutritions") val recipeNutritions: List<RecipeNutritionDto>
)
