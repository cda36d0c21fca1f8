/*
 * Reads one recommendation's id and title, and fills images from the JSON key descriptiveAssets
 * rather than from a key named images.
 */
package com.evromex.android.planner.data.recommendation

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class RecommendationDto(@Json(name = "descriptiveAssets") val images: List<ImageDto>,
                             @Json(name = "id") val id: String,
                             @Json(name = "title") val title: String)
