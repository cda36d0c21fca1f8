/*
 * Moshi model for the "images" JSON object; null when that key is absent or null.
 */
package com.evromex.android.myrecipes.data.models

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class AssetDto(
    @Json(name = "images")
    val images: ImageDto?
)
