/*
 * Moshi model for a recipe collection: metadata, assets, and chapters that each hold recipes.
 * Every field is nullable, so a missing or null JSON key gives null rather than a parse failure.
 */
package com.evromex.android.myrecipes.data.models

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import java.util.Date

@DataModelAnnotation
data class CollectionDto(
    @Json(name = "id")
    val id: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "version")
    val version: Int?,
    @Json(name = "created")
    val created: Date?,
    @Json(name = "chapters")
    val chapters: List<ChapterDto>?,
    @Json(name = "assets")
    val assets: AssetDto?,
    @Json(name = "listType")
    val listType: String?,
    @Json(name = "author")
    val author: String?
)
