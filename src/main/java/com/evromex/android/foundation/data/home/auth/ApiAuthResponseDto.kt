/*
 * Wraps a decoded payload of any type T with a numeric code and the server time, and message and
 * data become null when absent.
 */
package com.evromex.android.foundation.data.home.auth

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * The JSON key code fills status and now fills time, and both keys are required.
 */
@DataModelAnnotation
data class ApiAuthResponseDto<T>(
    @Json(name = "code") val status: Int,
    @Json(name = "message") val message: String? = null,
    @Json(name = "data") val data: T? = null,
    @Json(name = "now") val time: String,
)
