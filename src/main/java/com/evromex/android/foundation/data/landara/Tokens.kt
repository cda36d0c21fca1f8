/*
 * Moshi payload whose tokens array maps to entries, a list of TokenDto.
 */
package com.evromex.android.foundation.data.landara

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class Tokens(
    @Json(name = "tokens") val entries: List<TokenDto>
)
