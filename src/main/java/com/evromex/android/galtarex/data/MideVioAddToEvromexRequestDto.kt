/*
 * Moshi-mapped payload of two required non-null strings, serialized under the keys recipeUrl and
 * partnerId.
 */
package com.evromex.android.galtarex.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class MideVioAddToEvromexRequestDto(
    @Json(name = "recipeUrl") val recipeUrl: String,
    @Json(name = "partnerId") val partnerId: String
)
