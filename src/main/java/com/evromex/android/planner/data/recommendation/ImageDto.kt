/*
 * Holds the one non-null string read from the JSON key square.
 */
package com.evromex.android.planner.data.recommendation

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ImageDto(@Json(name = "square") val square: String)
