package com.evromex.android.profile.data.pay.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * SKU 列表接口（服务端）返回的响应数据字段
 */
@DataModelAnnotation
data class MembershipSkusResponseDataDto(
    @Json(name = "items") val items: List<MembershipSkuItemDto>
)
