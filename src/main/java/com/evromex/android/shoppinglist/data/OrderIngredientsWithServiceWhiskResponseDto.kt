/*
 * Carries one non-null landingUrl string, mapped by Moshi from the JSON key landingUrl.
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class OrderIngredientsWithServiceWhiskResponseDto(
    @Json(name = "landingUrl")
    val landingUrl: String
)
