/*
 * Holds a timestamp, a source string and an optional public id, mapped from JSON keys such as
 * public_id.
 */
package com.evromex.android.foundation.data.imageupload

import com.squareup.moshi.Json
import datamodel.DataModelAnnotation

@DataModelAnnotation
data class PictureSignatureDto(
    @Json(name = "timestamp")
    val timestamp: Long,
    @Json(name = "source")
    val source: String,
    @Json(name = "public_id")
    val publicId: String?
)
