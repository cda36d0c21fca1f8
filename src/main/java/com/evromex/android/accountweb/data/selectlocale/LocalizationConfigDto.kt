/*
 * Moshi root model whose JSON markets array is parsed into MarketDto entries.
 */
package com.evromex.android.accountweb.data.selectlocale

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class LocalizationConfigDto(
        @Json(name = "markets")
        val markets: List<MarketDto>
)
