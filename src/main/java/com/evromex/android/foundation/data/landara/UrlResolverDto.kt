/*
 * Moshi payload holding a single url string read from key url.
 */
package com.evromex.android.foundation.data.landara

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class UrlResolverDto(
    @Json(name = "url") val url: String
)
