package com.evromex.android.foundation.data.home.auth

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * Claims read from the payload of an id token.
 */
@DataModelAnnotation
data class UserInfoDto(
    @Json(name = "email") val email: String? = null,
    @Json(name = "family_name") val familyName: String? = null,
    @Json(name = "given_name") val givenName: String? = null,
    @Json(name = "dcid") val dcid: String? = null,
)
