/*
 * One recipe step: a title and its formatted text, both non-null strings.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import annotations.DataModelAnnotation

@DataModelAnnotation
data class RecipeStepDto(
    @Json(name = "title")
    val title: String,
    @Json(name = "formattedText")
    val formattedText: String
)
