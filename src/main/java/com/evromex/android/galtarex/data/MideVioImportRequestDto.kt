/*
 * Moshi-mapped payload with a single required, non-null recipeUrl string.
 */
package com.evromex.android.galtarex.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class MideVioImportRequestDto(
    @Json(name = "recipeUrl") val recipeUrl: String
)
