/*
 * Holds a required URL string read from the JSON key "url" into landingUrl.
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class OrderIngredientsWithServiceNorthforkResponseDto(
    @Json(name = "url") val landingUrl: String
)
