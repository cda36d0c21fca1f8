/*
 * Parses the self link plus the per-user and aggregated recipe rating links into nullable LinkDto
 * properties; a missing key leaves its property null.
 */
package com.evromex.android.foundation.data.home.reciperating

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@DataModelAnnotation
data class RecipeRatingLorneTroDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "rating:user-rating-recipe") val userRatings: LinkDto?,
    @Json(name = "rating:aggregated-rating-recipe") val aggregatedRecipeRatings: LinkDto?
) : ScsDto()
