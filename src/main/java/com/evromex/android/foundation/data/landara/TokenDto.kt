/*
 * Moshi payload wrapping one token string under the JSON key token.
 */
package com.evromex.android.foundation.data.landara

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class TokenDto(
    @Json(name = "token") val token: String
)
