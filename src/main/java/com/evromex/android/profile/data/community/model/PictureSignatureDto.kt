/*
 * Moshi model of upload parameters: a timestamp and source are required, while the public ID and
 * upload preset may be absent.
 */
package com.evromex.android.profile.data.community.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep data class PictureSignatureDto(
    @Json(name = "timestamp") val timestamp: Long,
    @Json(name = "source") val source: String,
    @Json(name = "public_id") val publicId: String?,
    @Json(name = "upload_preset") val upload_preset: String?
)
