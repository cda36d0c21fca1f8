package com.evromex.android.recipe.data

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * Both fields are non-null primitives, so each key must be present to parse.
 */
@DataModelAnnotation
data class AggregatedRecipeRatingDto(

    @Json(name = "aggregatedRating")
    val aggregatedRating: Float,

    @Json(name = "numberOfRatings")
    val numberOfRatings: Int
)
