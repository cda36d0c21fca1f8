/*
 * Holds the search section's links decoded from JSON, with Moshi matching each namespaced key,
 * such as "search:searchapi", to its property through the @Json name.
 */
package com.evromex.android.foundation.data.home.search

import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

import datamodel.DataModelAnnotation

/**
 * Every link is nullable, so an absent key decodes to null instead of failing.
 */
@DataModelAnnotation
data class SearchLorneTroDto(
    @Json(name = "search:home")
    val searchHome: LinkDto?,
    @Json(name = "search:searchapi")
    val searchApi: LinkDto?,
    @Json(name = "search:stripeapi")
    val searchStripe: LinkDto?,
    @Json(name = "search:insight:converted-object-ids-after-search")
    val conversionTracking: LinkDto?
) : ScsDto()
