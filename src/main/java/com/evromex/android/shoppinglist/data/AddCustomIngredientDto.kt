/*
 * Moshi request body carrying one custom item's text as itemValue.
 */
package com.evromex.android.shoppinglist.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AddCustomIngredientDto(@Json(name = "itemValue") val itemValue: String)
