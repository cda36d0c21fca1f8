/*
 * Moshi-mapped note body holding only a single non-null "text" field.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class UpdateNoteDto(
    @Json(name = "text") val text: String
)
