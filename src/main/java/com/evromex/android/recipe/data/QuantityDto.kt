/*
 * Holds a quantity read from JSON whose from, to and value fields are each nullable, so callers
 * must check each one before use.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class QuantityDto(
    @Json(name = "from") val from: Double?,
    @Json(name = "to") val to: Double?,
    @Json(name = "value") val value: Double?
)
