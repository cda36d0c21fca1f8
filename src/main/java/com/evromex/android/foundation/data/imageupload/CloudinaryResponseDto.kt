/*
 * Carries the upload result fields read from a Cloudinary response.
 */
package com.evromex.android.foundation.data.imageupload

import com.squareup.moshi.Json
import datamodel.DataModelAnnotation

/**
 * Only moderation may be absent; the three strings are required by their non-null types.
 */
@DataModelAnnotation
data class CloudinaryResponseDto(
    @Json(name = "secure_url")
    val secureUrl: String,
    @Json(name = "public_id")
    val publicId: String,
    @Json(name = "format")
    val format: String,
    @Json(name = "moderation")
    val moderation: List<ModerationDto>?
)
