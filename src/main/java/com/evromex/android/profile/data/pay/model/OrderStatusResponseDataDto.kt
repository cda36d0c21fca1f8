/*
 * Moshi-mapped status of one order: its number, a numeric status code and a text description.
 */
package com.evromex.android.profile.data.pay.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class OrderStatusResponseDataDto(
    @Json(name = "orderNo") val orderNo: String,
    @Json(name = "orderStatus") val orderStatus: Int,
    @Json(name = "statusDescription") val statusDescription: String,
)
