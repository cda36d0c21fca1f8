/*
 * Groups ingredient DTOs under an optional title; the list is non-null but may be empty.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import annotations.DataModelAnnotation

@DataModelAnnotation
data class RecipeIngredientGroupDto(
    @Json(name = "title")
    val title: String?,
    @Json(name = "recipeIngredients")
    val recipeIngredients: List<RecipeIngredientDto>
)
