/*
 * Carries a required image string; isImageOwnedByUser defaults to null, so callers may omit it
 * when constructing.
 */
package com.evromex.android.galtarex.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class MideVioImageUploadRequestDto(
    @Json(name = "image") val image: String,
    @Json(name = "isImageOwnedByUser") val isImageOwnedByUser: Boolean? = null
)
