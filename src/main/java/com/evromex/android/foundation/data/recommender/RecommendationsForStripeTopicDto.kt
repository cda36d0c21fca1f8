/*
 * Wraps the recommendation list found under the JSON key data. The list is null when the key is
 * absent.
 */
package com.evromex.android.foundation.data.recommender

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class RecommendationsForStripeTopicDto(
    @Json(name = "data") val recommendations: List<RecommendationDto>?,
)
