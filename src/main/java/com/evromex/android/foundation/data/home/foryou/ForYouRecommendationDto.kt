/*
 * Holds one recommended recipe as Moshi reads it from JSON, with its images, id, title, rating
 * figures and total time.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.Json
import datamodel.DataModelAnnotation

/**
 * The JSON key descriptiveAssets is read into images, while every other key matches its property
 * name.
 */
@DataModelAnnotation
data class ForYouRecommendationDto(
    @Json(name = "descriptiveAssets") val images: List<ImageDto>,
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "averageRating") val averageRating: Float,
    @Json(name = "numRating") val numRating: Int,
    @Json(name = "totalTime") val totalTime: Int

)
