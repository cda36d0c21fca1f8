/*
 * Holds two nullable image strings, one for each of the "landscape" and "square" JSON keys.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import annotations.DataModelAnnotation

@DataModelAnnotation
data class ImageDto(
    @Json(name = "landscape") val landscape: String?,
    @Json(name = "square") val square: String?
)
