/*
 * Describes one For You stripe, with a topic, a display title, a position number and its recipes.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.Json
import datamodel.DataModelAnnotation

/**
 * Each recipe is a ForYouRecommendationDto.
 */
@DataModelAnnotation
data class ForYouStripeDto(
    @Json(name = "stripeTopic") val stripeTopic: String,
    @Json(name = "stripeTitle") val stripeTitle: String,
    @Json(name = "stripePosition") val stripePosition: Int,
    @Json(name = "recipes") val recipes: List<ForYouRecommendationDto>
)
