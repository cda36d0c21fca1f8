/*
 * Moshi envelope whose data array maps to recommendations, which is nullable, so callers must
 * handle a missing list.
 */
package com.evromex.android.foundation.data.recommender

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class RecommendationsForStripePositionDto(
    @Json(name = "data") val recommendations: List<RecommendationDto>?
)
