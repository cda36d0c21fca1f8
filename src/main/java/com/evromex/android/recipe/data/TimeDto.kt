/*
 * Moshi-mapped time entry with a type string, a QuantityDto and a comment, all declared non-null.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class TimeDto(
    @Json(name = "type") val type: String,
    @Json(name = "quantity") val quantity: QuantityDto,
    @Json(name = "comment") val comment: String
)
