package com.evromex.android.profile.data.pay.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

// All fields are optional; only the one matching the payment channel is expected to be set
@DataModelAnnotation
data class PrepayOrderResponseDataDto(
    @Json(name = "qrCodeUrl") val qrCodeUrl: String? = null,
    @Json(name = "payloadAppWechatPay") val payloadAppWechatPay: WechatPayPayloadDto? = null,
    @Json(name = "payloadAppAlipay") val payloadAppAlipay: AlipayPayloadDto? = null,
)
