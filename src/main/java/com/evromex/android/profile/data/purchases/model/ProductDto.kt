/*
 * Carries a product read from JSON through Moshi, where the key productId maps to id; its
 * runtimeMonths corresponds to ProductDb's runtimeInMonths.
 */
package com.evromex.android.profile.data.purchases.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class ProductDto(
    @Json(name = "productId")
    val id: String,
    @Json(name = "runtimeMonths")
    val runtimeMonths: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String
)
