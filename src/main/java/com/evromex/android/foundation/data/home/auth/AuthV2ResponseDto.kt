package com.evromex.android.foundation.data.home.auth

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * Envelope of the mobile auth API: status 0 means success, and data holds the payload.
 */
@DataModelAnnotation
data class AuthV2ResponseDto<T>(
    @Json(name = "status") val status: Int,
    @Json(name = "message") val message: String = "",
    @Json(name = "data") val data: T? = null,
    @Json(name = "time") val time: String = "",
)
