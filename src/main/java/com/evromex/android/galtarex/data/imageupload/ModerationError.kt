/*
 * Moshi-parsed error body whose single required field is the string code.
 */
package com.evromex.android.galtarex.data.imageupload

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class ModerationError(
    @Json(name = "code")
    val code: String,
)
