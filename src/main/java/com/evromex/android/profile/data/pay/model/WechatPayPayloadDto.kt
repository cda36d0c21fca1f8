/*
 * Holds the seven WeChat Pay parameters exchanged as JSON through Moshi, each property bound by
 * @Json to a key of the same name, with timeStamp kept as a string.
 */
package com.evromex.android.profile.data.pay.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class WechatPayPayloadDto(
    @Json(name = "prepayId")
    val prepayId: String,
    @Json(name = "appId")
    val appId: String,
    @Json(name = "partnerId")
    val partnerId: String,
    @Json(name = "nonceStr")
    val nonceStr: String,
    @Json(name = "packageValue")
    val packageValue: String,
    @Json(name = "timeStamp")
    val timeStamp: String,
    @Json(name = "sign")
    val sign: String
)
