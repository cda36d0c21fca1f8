/*
 * Moshi model pairing a "created" string with a nested recipe; either field is null when missing
 * from the JSON.
 */
package com.evromex.android.myrecipes.data.models

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class BookmarkDto(
    @Json(name = "created")
    val created: String?,
    @Json(name = "recipe")
    val recipe: RecipeDto?
)
