/*
 * Links a note's text to a recipe by recipeId; both strings are declared non-null.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class NoteDto(
    @Json(name = "recipeId")
    val recipeId: String,
    @Json(name = "text")
    val text: String
)
