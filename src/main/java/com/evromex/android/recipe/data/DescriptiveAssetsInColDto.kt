/*
 * Counterpart of DescriptiveAssetsDto that carries the "square" key instead of "landscape".
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class DescriptiveAssetsInColDto(
    @Json(name = "square")
    val square: String
)
