/*
 * Moshi-mapped import options; scalable is nullable, so a JSON null is accepted.
 */
package com.evromex.android.galtarex.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class EvromexRecipeImportOptionsDto(
    @Json(name = "scalable") val scalable: Boolean?
)
