/*
 * Wraps a required list of additional items read from the JSON key "additionalItems".
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class EditAdditionalItemsDto(
    @Json(name = "additionalItems") val items: List<EditAdditionalItemDto>
)
