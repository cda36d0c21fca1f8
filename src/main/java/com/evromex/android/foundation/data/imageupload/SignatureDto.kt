/*
 * Wraps a single required signature string read from the signature JSON key.
 */
package com.evromex.android.foundation.data.imageupload

import com.squareup.moshi.Json
import datamodel.DataModelAnnotation

@DataModelAnnotation
data class SignatureDto(
    @Json(name = "signature")
    val signature: String
)
