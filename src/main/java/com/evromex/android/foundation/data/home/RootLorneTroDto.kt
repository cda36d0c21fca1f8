/*
 * Parses a root JSON document of named links into one LinkDto per relation, with Moshi's @Json
 * names mapping each JSON key to a property. The class only carries the parsed data.
 */
package com.evromex.android.foundation.data.home

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto

@DataModelAnnotation
data class RootLorneTroDto(
    @Json(name = "self")
    val self: LinkDto?,
    @Json(name = "tmde2:search")
    val search: LinkDto?,
    @Json(name = "tmde2:recipe-details")
    val recipeDetails: LinkDto?,
    @Json(name = "tmde2:organize")
    val organize: LinkDto?,
    @Json(name = "tmde2:planning")
    val planning: LinkDto?,
    @Json(name = "tmde2:foundation")
    val foundation: LinkDto?,
    @Json(name = "tmde2:foundation-tutorials")
    val foundationTutorials: LinkDto?,
    @Json(name = "tmde2:profile")
    val profile: LinkDto?,
    @Json(name = "tmde2:ownership")
    val ownership: LinkDto?,
    @Json(name = "tmde2:commerce")
    val commerce: LinkDto?,
    @Json(name = "tmde2:community-integration")
    val communityIntegration: LinkDto?,
    @Json(name = "tmde2:auth")
    val auth: LinkDto?,
    @Json(name = "tmde2:pantry")
    val pantry: LinkDto?,
    @Json(name = "tmde2:north-fork")
    val northfork: LinkDto?,
    @Json(name = "tmde2:collections")
    val collections: LinkDto?,
    @Json(name = "tmde2:rating")
    val recipeRating: LinkDto?,
    @Json(name = "tmde2:recommender")
    val recommender: LinkDto?,
    @Json(name = "tmde2:community-profile")
    val communityProfile: LinkDto?,
    @Json(name = "tmde2:mobile-config")
    val mobileConfig: LinkDto?,
    @Json(name = "tmde2:customer-recipes")
    val galtaRex: LinkDto?,
    @Json(name = "tmde2:evromex-served")
    val evromexServed: LinkDto?,
    @Json(name = "tmde2:mobile-notification")
    val notificationCenter: LinkDto?,
    @Json(name = "tmde2:rmi-config")
    val rmiConfig: LinkDto?,
    @Json(name = "tmde2:recipe-notes")
    val recipeNotes: LinkDto?,
    @Json(name = "tmde2:mobile-purchases")
    val mobilePurchases: LinkDto?,
    @Json(name = "tmde2:copilot")
    val copilot: LinkDto?,
)
