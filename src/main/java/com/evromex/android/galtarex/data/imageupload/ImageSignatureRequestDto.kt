/*
 * Moshi request body that carries only the image format, under the JSON key format.
 */
package com.evromex.android.galtarex.data.imageupload

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class ImageSignatureRequestDto(
    @Json(name = "format")
    val format: String,
)
