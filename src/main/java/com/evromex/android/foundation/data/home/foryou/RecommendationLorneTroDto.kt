/*
 * Collects links, each a LinkDto that may be null, read from self and three keys prefixed
 * recommender:, and extends ScsDto.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto
import datamodel.DataModelAnnotation

@DataModelAnnotation
data class RecommendationLorneTroDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "recommender:stripe_position") val recommenderStripePosition: LinkDto?,
    @Json(name = "recommender:mobile_foryou") val forYouRecommendation: LinkDto?,
    @Json(name = "recommender:persy") val persy: LinkDto?
) : ScsDto()
