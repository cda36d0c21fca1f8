package com.evromex.android.shoppinglist.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Order request body; whiteLabel falls back to "evromex" when a caller leaves it out.
 */
@Keep
data class OrderIngredientsBodyDto(
    @Json(name = "country") val country: String,
    @Json(name = "items") val items: List<Item>?,
    @Json(name = "rawItems") val rawItems: List<String>?,
    @Json(name = "whiteLabel") val whiteLabel: String = "evromex",
    @Json(name = "language") val language: String
)
