/*
 * Moshi error body from the order call, holding only a code string.
 */
package com.evromex.android.shoppinglist.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class OrderIngredientsErrorResponse(
    @Json(name = "code") val code: String
)
