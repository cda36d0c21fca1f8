/*
 * Request body listing the additional-item ids to remove, serialized by Moshi under the JSON key
 * "additionalItemIDs".
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class RemoveAdditionalItemsRequestDto(
    @Json(name = "additionalItemIDs") val additionalItemIds: List<String>,
)
