/*
 * Moshi model of an import error carrying an optional code string.
 */
package com.evromex.android.galtarex.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
internal data class ImportError(
    @Json(name = "code")
    val code: String?
)
