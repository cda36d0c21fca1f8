/*
 * Carries one descriptive asset entry, a nullable string read from the JSON key "square".
 */
package com.evromex.android.search.data

import com.squareup.moshi.Json
import io.realm.internal.Keep

@Keep
data class DescriptiveAssetsDto(
    @Json(name = "square")
    val square: String?,
)
