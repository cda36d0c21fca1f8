/*
 * Reads the JSON keys recipeLimit and recipeLimitThreshold into two non-null integers, and @Keep
 * stops code shrinking from stripping the class.
 */
package com.evromex.android.galtarex.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class MetaDataDto(@Json(name = "recipeLimit") val recipeLimit: Int,
                       @Json(name = "recipeLimitThreshold") val recipeLimitThreshold: Int)
