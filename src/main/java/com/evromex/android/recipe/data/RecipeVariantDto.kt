/*
 * Moshi-mapped recipe variant; the JSON key "recipe_id" feeds recipeId, and no field is nullable.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class RecipeVariantDto(
    @Json(name = "recipe_id") val recipeId: String,
    @Json(name = "quantity") val quantity: Float,
    @Json(name = "notation") val notation: String
)
