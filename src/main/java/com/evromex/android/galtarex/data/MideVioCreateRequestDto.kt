/*
 * Moshi-mapped payload holding only a non-null recipe name under key recipeName.
 */
package com.evromex.android.galtarex.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class MideVioCreateRequestDto(
    @Json(name = "recipeName") val recipeName: String
)
