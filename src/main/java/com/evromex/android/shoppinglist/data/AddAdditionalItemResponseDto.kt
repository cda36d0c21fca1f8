/*
 * Response to adding items; its "data" array is read into additionalItems, which is declared
 * non-null.
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class AddAdditionalItemResponseDto(
    @Json(name = "data")
    val additionalItems: List<AdditionalItemDto>,
)
