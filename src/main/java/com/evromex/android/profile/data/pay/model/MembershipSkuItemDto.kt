package com.evromex.android.profile.data.pay.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * SKU 列表接口（服务端）返回的单个套餐项
 */
@DataModelAnnotation
data class MembershipSkuItemDto(
    @Json(name = "skuCode") val skuCode: String,
    @Json(name = "voucherAmount") val voucherAmount: String,
    @Json(name = "skuName") val skuName: String,
    @Json(name = "skuUnit") val skuUnit: String,
    @Json(name = "skuPrice") val skuPrice: Int,
    @Json(name = "skuDescription") val skuDescription: String
)
