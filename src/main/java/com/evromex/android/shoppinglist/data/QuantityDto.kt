/*
 * Maps the JSON numbers to, from and value onto nullable doubles, so each one may be null.
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class QuantityDto(
    @Json(name = "to")
    val to: Double?,
    @Json(name = "from")
    val from: Double?,
    @Json(name = "value")
    val value: Double?
)
