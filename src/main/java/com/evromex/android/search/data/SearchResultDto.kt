/*
 * Wraps a search response whose "data" array of result items is declared nullable.
 */
package com.evromex.android.search.data

import com.squareup.moshi.Json
import io.realm.internal.Keep

@Keep
data class SearchResultDto(
    @Json(name = "data")
    val data: List<SearchResultItemDto>?,
)
