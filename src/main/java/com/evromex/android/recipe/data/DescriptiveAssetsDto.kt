/*
 * Wraps a single non-null string read from the JSON key "landscape".
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class DescriptiveAssetsDto(
    @Json(name = "landscape")
    val landscape: String
)
