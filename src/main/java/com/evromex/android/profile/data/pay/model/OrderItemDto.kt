package com.evromex.android.profile.data.pay.model

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * 单个订单项
 */
@DataModelAnnotation
data class OrderItemDto(
    @Json(name = "skuCode") val skuCode: String,
    @Json(name = "quantity") val quantity: String,
    @Json(name = "amount") val amount: Int
)
