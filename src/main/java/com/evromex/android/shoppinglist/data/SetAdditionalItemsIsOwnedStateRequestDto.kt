/*
 * Request body carrying ownership entries for additional items, sent under the JSON key
 * "additionalItems".
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class SetAdditionalItemsIsOwnedStateRequestDto(
    @Json(name = "additionalItems") val additionalItems: List<ItemOwnershipDto>,
)
