/*
 * Moshi body that sends username as phonenumber, plus passcode and unionid; type defaults to
 * wechat, so callers may leave it out.
 */
package com.evromex.android.accountweb.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class WeChatBindMobileRequestDto(
    @param:Json(name = "phonenumber") val username: String,
    @param:Json(name = "passcode") val passcode: String,
    @param:Json(name = "unionid") val unionid: String,
    @param:Json(name = "type") val type: String = "wechat",
)
