/*
 * Recipe decoded from JSON by Moshi, with every field nullable; image data stays nested in assets,
 * not flattened like RecipeDb's image.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json

import annotations.DataModelAnnotation

@DataModelAnnotation
data class RecipeDto(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "assets") val assets: AssetDto?,
    @Json(name = "type") val type: String?,
    @Json(name = "totalTime") val totalTime: String?
)
