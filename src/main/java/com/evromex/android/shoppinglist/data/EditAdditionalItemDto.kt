/*
 * Describes one additional item whose id and name Moshi maps from JSON, and either may be null.
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class EditAdditionalItemDto(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?
)
