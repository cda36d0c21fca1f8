/*
 * One recipe entry inside MyDayDto: nullable id, title and AssetDto image set.
 */
package com.evromex.android.planner.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class RecipeTailDto(
    @Json(name = "assets")
    val assets: AssetDto?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "title")
    val title: String?
)
