/*
 * Moshi payload for registering a push token, where JSON keys differ from property names:
 * pushToken is written as token.
 */
package com.evromex.android.foundation.data.landara

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * The platform key defaults to AN, so callers may omit it.
 */
@DataModelAnnotation
data class LandaRaTokenDto(
    @Json(name = "token") val pushToken: String,
    @Json(name = "bundleId") val applicationId: String,
    @Json(name = "platform") val platform: String = "AN",
    @Json(name = "mobileAppId") val mobileAppId: String
)
