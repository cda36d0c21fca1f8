/*
 * Reads the self link and three recipe links into nullable LinkDto properties, with @Json
 * supplying keys such as recipe:details that aren't Kotlin names.
 */
package com.evromex.android.foundation.data.home.recipe

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * The recipe-variants key has a hyphen but no colon prefix, unlike its neighbours.
 */
@DataModelAnnotation
data class RecipeLorneTroDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "recipe:health-check") val recipeHealthCheck: LinkDto?,
    @Json(name = "recipe:details") val recipeDetails: LinkDto?,
    @Json(name = "recipe-variants") val recipeVariants: LinkDto?
) : ScsDto()
