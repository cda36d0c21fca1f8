/*
 * Request body carrying ownership entries for ingredients, serialized under the JSON key
 * "ingredients".
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class SetIngredientsIsOwnedStateRequestDto(
    @Json(name = "ingredients") val ingredients: List<ItemOwnershipDto>,
)
