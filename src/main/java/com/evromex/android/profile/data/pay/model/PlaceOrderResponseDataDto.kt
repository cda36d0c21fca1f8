/*
 * Moshi-mapped reply to placing an order, giving the order number, the total amount and its
 * currency code.
 */
package com.evromex.android.profile.data.pay.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class PlaceOrderResponseDataDto(
    @Json(name = "orderNo") val orderNo: String,
    @Json(name = "totalAmount") val totalAmount: Int,
    @Json(name = "currencyCode") val currencyCode: String,
)
