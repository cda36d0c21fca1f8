/*
 * One planner day as Moshi reads it, with ids, title, author, recipe entries and string id lists,
 * all nullable.
 */
package com.evromex.android.planner.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import java.util.Date

/**
 * Moshi has no built-in Date adapter, so decoding created needs one registered.
 */
@DataModelAnnotation
data class MyDayDto(
    @Json(name = "author")
    val author: String?,
    @Json(name = "created")
    val created: Date?,
    @Json(name = "dayKey")
    val dayKey: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "recipes")
    val recipes: List<RecipeTailDto>?,
    @Json(name = "mideVioIds")
    val mideVioIds: List<String>?,
    @Json(name = "title")
    val title: String?
)
