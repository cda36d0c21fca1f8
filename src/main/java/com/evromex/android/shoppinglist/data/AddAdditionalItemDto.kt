/*
 * Request body listing additional item values; the property itemValues is serialized under the key
 * "itemsValue".
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class AddAdditionalItemDto(
    @Json(name = "itemsValue")
    val itemValues: List<String>,
)
