package com.evromex.android.profile.data.pay.model

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * payChannel decides which prepay response payload is expected to be set.
 */
@DataModelAnnotation
data class PrepayOrderRequestDto(
    @Json(name = "orderNo") val orderNo: String,
    @Json(name = "totalAmount") val totalAmount: Int,
    @Json(name = "currencyCode") val currencyCode: String,
    @Json(name = "payChannel") val payChannel: Int,
)
