/*
 * Moshi model of an event name and its parameters; absent keys become null.
 */
package com.evromex.android.foundation.presentation.webview

import com.squareup.moshi.Json

data class JsBridgeTrackingEventDto(
    @Json(name = "eventName") val eventName: String?,
    @Json(name = "params") val params: Map<String, Any>?,
)
