/*
 * Holds one optional image reference, read from the JSON key "square".
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class DescriptiveAssetsDto(
    @Json(name = "square") val square: String?
)
