/*
 * JSON key "name" maps to recipeName; descriptiveAssets is nullable, so callers must check for
 * null before iterating.
 */
package com.evromex.android.galtarex.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class MideVioContentDto(
    @Json(name = "name") val recipeName: String,
    @Json(name = "descriptiveAssets") val descriptiveAssets: List<DescriptiveAssetsDto>?
)
