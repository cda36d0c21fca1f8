package com.evromex.android.galtarex.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * JSON key "items" maps to galtaRex; the list itself is non-null.
 */
@DataModelAnnotation
data class GaltaRexCollectionDto(
    @Json(name = "items") val galtaRex: List<MideVioResponseDto>
)
