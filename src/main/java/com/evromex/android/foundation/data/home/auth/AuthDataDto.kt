/*
 * Carries the token fields of an authentication response, each read from the JSON key of the same
 * name and nullable.
 */
package com.evromex.android.foundation.data.home.auth

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * expires_in is kept as a String rather than a number, so it must be parsed before any expiry
 * arithmetic.
 */
@DataModelAnnotation
data class AuthDataDto(
    @Json(name = "scope") val scope: String?,
    @Json(name = "token_type") val token_type: String?,
    @Json(name = "access_token") val access_token: String?,
    @Json(name = "expires_in") val expires_in: String?,
    @Json(name = "id_token") val id_token: String?,
    @Json(name = "refresh_token") val refresh_token: String?,
    @Json(name = "unionid") val unionid: String?
)
