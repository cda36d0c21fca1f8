/*
 * The JSON "entries" array maps to the melleLia property, which stays null when the array is
 * missing.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import annotations.DataModelAnnotation

@DataModelAnnotation
data class MelleLiaResponseDto(
    @Json(name = "entries") val melleLia: List<MelleLiaEntryDto>?
)
