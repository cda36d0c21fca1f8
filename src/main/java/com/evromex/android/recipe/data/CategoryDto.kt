/*
 * Maps a category's id, title, subtitle, color code and default title and subtitle from JSON;
 * every field is nullable, so consumers must handle absence.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class CategoryDto(

    @Json(name = "id")
    val id: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "subtitle")
    val subtitle: String?,

    @Json(name = "colorCode")
    val colorCode: String?,

    @Json(name = "defaultTitle")
    val defaultTitle: String?,

    @Json(name = "defaultSubTitle")
    val defaultSubTitle: String?
)
