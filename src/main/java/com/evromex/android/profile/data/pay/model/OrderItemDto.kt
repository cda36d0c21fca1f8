package com.evromex.android.profile.data.pay.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * 单个订单项
 */
@DataModelAnnotation
data class OrderItemDto(
    @Json(name = "skuCode") val skuCode: String,
    @Json(name = "price") val price: String,
    @Json(name = "pricePostDiscount") val pricePostDiscount: Int
)
