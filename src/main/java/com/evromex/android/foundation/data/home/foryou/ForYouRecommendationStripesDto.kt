/*
 * Wraps the For You response: a consent flag plus a list of stripes that may be null.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.Json
import datamodel.DataModelAnnotation

@DataModelAnnotation
data class ForYouRecommendationStripesDto(
    @Json(name = "consent") val consent: Boolean,
    @Json(name = "stripes") val stripes: List<ForYouStripeDto>?
)
