/*
 * Wraps the JSON data array, which is nullable, so callers must handle null.
 */
package com.evromex.android.planner.data.recommendation

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class RecommendationsDto(@Json(name = "data") val recommendations: List<RecommendationDto>?)
