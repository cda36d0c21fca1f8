/*
 * Groups step DTOs, in JSON order, under an optional title; the step list is non-null.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import annotations.DataModelAnnotation

@DataModelAnnotation
data class RecipeStepGroupDto(
    @Json(name = "title")
    val title: String?,
    @Json(name = "recipeSteps")
    val recipeSteps: List<RecipeStepDto>
)
