/*
 * One JSON entry that pairs optional details, which carry its timestamp, with an optional
 * RecipeDto.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import annotations.DataModelAnnotation

@DataModelAnnotation
data class MelleLiaEntryDto(
    @Json(name = "details") val details: DetailsDto?,
    @Json(name = "recipe") val recipe: RecipeDto?
)
