/*
 * Moshi shape of one recommendation: id, title, and images read from the descriptiveAssets array
 * as ImageDto entries.
 */
package com.evromex.android.foundation.data.recommender

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class RecommendationDto(
    @Json(name = "descriptiveAssets") val images: List<ImageDto>,
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String
)
