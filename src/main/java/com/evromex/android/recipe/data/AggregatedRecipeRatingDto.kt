/*
 * Pairs an aggregated rating Float with the number of ratings behind it; neither field is
 * nullable.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class AggregatedRecipeRatingDto(

    @Json(name = "aggregatedRating")
    val aggregatedRating: Float,

    @Json(name = "numberOfRatings")
    val numberOfRatings: Int
)
