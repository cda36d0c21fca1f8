package com.evromex.android.profile.data.pay.model

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * itemCount and totalAmount are not checked against items here.
 */
@DataModelAnnotation
data class PlaceOrderRequestDto(
    @Json(name = "items") val items: List<OrderItemDto>,
    @Json(name = "itemCount") val itemCount: Int,
    @Json(name = "totalAmount") val totalAmount: Int,
    @Json(name = "currencyCode") val currencyCode: String,
)
