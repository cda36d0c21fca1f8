/*
 * Decodes an authentication reply with no payload, where status, message and time are all
 * required, unlike ApiAuthResponseDto.
 */
package com.evromex.android.foundation.data.home.auth

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class AuthNoDataResponseDto(
    @Json(name = "status") val status: Int,
    @Json(name = "message") val message: String,
    @Json(name = "time") val time: String,
)
