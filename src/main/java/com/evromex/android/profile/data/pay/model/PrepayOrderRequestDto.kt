package com.evromex.android.profile.data.pay.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * paymentType decides which prepay response payload is expected to be set.
 */
@DataModelAnnotation
data class PrepayOrderRequestDto(
    @Json(name = "orderNo") val orderNo: String,
    @Json(name = "orderAmount") val orderAmount: Int,
    @Json(name = "currencyCode") val currencyCode: String,
    @Json(name = "paymentType") val paymentType: Int,
)
