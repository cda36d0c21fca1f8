/*
 * Maps a device or accessory's nullable id, name, icon URL and notation; the optional flag is the
 * only non-null field.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class DevicesAndAccessoriesDto(

    @Json(name = "id")
    val id: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "iconUrl")
    val iconUrl: String?,

    @Json(name = "notation")
    val notation: String?,

    @Json(name = "optional")
    val optional: Boolean
)
