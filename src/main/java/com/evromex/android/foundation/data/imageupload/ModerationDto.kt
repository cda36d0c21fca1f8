/*
 * Wraps one moderation entry whose status may be absent in the JSON.
 */
package com.evromex.android.foundation.data.imageupload

import com.squareup.moshi.Json
import datamodel.DataModelAnnotation

@DataModelAnnotation
data class ModerationDto(
    @Json(name = "status")
    val status: String?
)
