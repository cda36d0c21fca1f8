/*
 * Moshi image entry that maps only the square field, as a string.
 */
package com.evromex.android.foundation.data.recommender

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class ImageDto(
    @Json(name = "square") val square: String
)
