/*
 * Holds one named item whose name must be present in the JSON, while quantity and unit are
 * nullable and may be null.
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class WhiskItemDto(
    @Json(name = "name") val name: String,
    @Json(name = "quantity") val quantity: Double?,
    @Json(name = "unit") val unit: String?,
)
