/*
 * Moshi-mapped wrapper around a single non-null integer "rating" value.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class UserRecipeRatingDto(
    @Json(name = "rating") val rating: Int
)
