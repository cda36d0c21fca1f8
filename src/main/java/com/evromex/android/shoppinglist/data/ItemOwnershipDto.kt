/*
 * Records whether the item with the given id is owned, and nothing here ties the optional
 * ownedTimestamp to isOwned.
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class ItemOwnershipDto(
    @Json(name = "id") val id: String,
    @Json(name = "isOwned") val isOwned: Boolean,
    @Json(name = "ownedTimestamp") val ownedTimestamp: Long?
)
