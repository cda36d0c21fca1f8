/*
 * Wraps one optional ImageDto under the images key for RecipeTailDto.
 */
package com.evromex.android.planner.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class AssetDto(
    @Json(name = "images")
    val images: ImageDto?
)
