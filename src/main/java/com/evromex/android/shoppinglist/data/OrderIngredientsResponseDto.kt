/*
 * Moshi success body from the order call, holding the landing URL returned.
 */
package com.evromex.android.shoppinglist.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class OrderIngredientsResponseDto(@Json(name = "landingUrl") val landingUrl: String)
