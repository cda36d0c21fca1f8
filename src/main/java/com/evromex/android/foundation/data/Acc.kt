/*
 * Holds one keyword read from the JSON field keyword, with a fixed default string.
 */
package com.evromex.android.foundation.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class Acc(
    @Json(name = "keyword") val keyword: String = "家常菜",
)
