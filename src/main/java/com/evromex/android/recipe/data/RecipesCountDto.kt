/*
 * Moshi-mapped count pairing an integer value with a non-null text.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class RecipesCountDto(
    @Json(name = "value") val value: Int,
    @Json(name = "text") val text: String
)
