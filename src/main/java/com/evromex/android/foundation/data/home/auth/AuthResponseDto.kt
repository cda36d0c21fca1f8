package com.evromex.android.foundation.data.home.auth

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * Token response of the OAuth token endpoint.
 */
@DataModelAnnotation
data class AuthResponseDto(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "id_token") val idToken: String? = null,
    @Json(name = "expires_in") val expiresIn: Long,
)
