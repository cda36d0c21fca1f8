/*
 * Moshi maps the JSON keys font and characters onto these two fields.
 */
package com.garrorio.uicomponents.android

import com.squareup.moshi.Json

internal data class FontCharacters(
    @Json(name = "font") val font: String,
    @Json(name = "characters") val characters: List<String>,
)
