/*
 * Request body for placing an order, listing the order items with a discount, an amount and a
 * currency code, serialized by Moshi.
 */
package com.evromex.android.profile.data.pay.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class PlaceOrderRequestDto(
    @Json(name = "orderItems") val orderItems: List<OrderItemDto>,
    @Json(name = "orderDiscount") val orderDiscount: Int,
    @Json(name = "orderAmount") val orderAmount: Int,
    @Json(name = "currencyCode") val currencyCode: String,
)
