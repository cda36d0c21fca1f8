/*
 * Moshi-mapped payload carrying a single device identifier under the JSON key deviceId.
 */
package com.evromex.android.foundation.data.landara

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class DeviceIdDto(
    @Json(name = "deviceId") val deviceId: String
)
