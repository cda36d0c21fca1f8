package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * Request body. whiteLabel is "evromex" unless the caller passes another value, and either item
 * list may be null.
 */
@DataModelAnnotation
data class OrderIngredientsWithServiceWhiskRequestDto(
    @Json(name = "country")
    val country: String,
    @Json(name = "items")
    val whiskItems: List<WhiskItemDto>?,
    @Json(name = "rawItems")
    val rawItems: List<String>?,
    @Json(name = "whiteLabel")
    val whiteLabel: String = "evromex",
    @Json(name = "language")
    val language: String,
)
