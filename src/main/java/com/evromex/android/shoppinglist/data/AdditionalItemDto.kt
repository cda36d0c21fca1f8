/*
 * One additional shopping list item as exchanged in JSON, with its id, name, icon and ownership
 * status.
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * Every field is nullable, so a missing key parses as null.
 */
@DataModelAnnotation
data class AdditionalItemDto(
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "icon")
    val icon: String?,
    @Json(name = "isOwned")
    val isOwned: Boolean?,
    @Json(name = "ownedTimestamp")
    val ownedTimestamp: Long?,
)
