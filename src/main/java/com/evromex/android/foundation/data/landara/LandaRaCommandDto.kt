package com.evromex.android.foundation.data.landara

import com.squareup.moshi.Json
import h.a_2

/**
 * Moshi reads the JSON key "command", whatever the property is named.
 */
@a_2
internal data class LandaRaCommandDto(
    @Json(name = "command")
    val command: String,
)
