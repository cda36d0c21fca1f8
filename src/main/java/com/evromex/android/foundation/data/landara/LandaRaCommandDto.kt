/*
 * Moshi JSON model holding one command string under the "command" key.
 */
package com.evromex.android.foundation.data.landara

import com.squareup.moshi.Json
import annotations.DataModelAnnotation

@DataModelAnnotation
internal data class LandaRaCommandDto(
    @Json(name = "command")
    val command: String,
)
