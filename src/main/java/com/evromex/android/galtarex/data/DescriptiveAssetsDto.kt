/*
 * Holds one descriptive asset; MideVioMapper reads its nullable square.
 */
package com.evromex.android.galtarex.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class DescriptiveAssetsDto(
    @Json(name = "square")
    val square: String?
)
