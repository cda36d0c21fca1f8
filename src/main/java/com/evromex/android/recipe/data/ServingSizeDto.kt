/*
 * Moshi-mapped serving size: a non-null QuantityDto plus a unit notation and comment that are both
 * declared nullable.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class ServingSizeDto(
    @Json(name = "quantity") val quantity: QuantityDto,
    @Json(name = "unitNotation") val unitNotation: String?,
    @Json(name = "comment") val comment: String?
)
