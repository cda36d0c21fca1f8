/*
 * Moshi request body that wraps an auth code under auth_code, with type defaulting to wechat.
 */
package com.evromex.android.accountweb.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class WeChatRequestDto(
    @param:Json(name = "auth_code") val authCode: String,
    @param:Json(name = "type") val type: String = "wechat",
)
