/*
 * Moshi model of one moderation entry, whose status may be missing from the JSON.
 */
package com.evromex.android.profile.data.community.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep data class ModerationDto(
    @Json(name = "status") val status: String?
)
