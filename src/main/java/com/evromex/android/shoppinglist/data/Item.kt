/*
 * Moshi model of one order item, where quantity and unit may be absent.
 */
package com.evromex.android.shoppinglist.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Item(
    @Json(name = "name") val name: String,
    @Json(name = "quantity") val quantity: Double?,
    @Json(name = "unit") val unit: String?
)
