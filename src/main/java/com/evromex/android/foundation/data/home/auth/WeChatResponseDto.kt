/*
 * Payload of a WeChat reply: an optional code and an optional redirect address.
 */
package com.evromex.android.foundation.data.home.auth

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class WeChatResponseDto(
    @Json(name = "code") val code: String? = null,
    @Json(name = "redirectUrl") val redirectUrl: String? = null,
)
