/*
 * Moshi model of an upload response: a secure picture URL plus an optional list of moderation
 * results.
 */
package com.evromex.android.profile.data.community.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep data class CloudinaryResponseDto(
    @Json(name = "secure_url") val secureUrl: String,
    @Json(name = "moderation") val moderation: List<ModerationDto>?
)
