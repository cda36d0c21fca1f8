/*
 * Holds three nullable image strings, keyed square, portrait and landscape; any may be absent.
 */
package com.evromex.android.planner.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class ImageDto(
    @Json(name = "square")
    val square: String?,
    @Json(name = "portrait")
    val portrait: String?,
    @Json(name = "landscape")
    val landscape: String?
)
