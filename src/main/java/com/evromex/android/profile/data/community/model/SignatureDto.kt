/*
 * Moshi model that holds one signature string, read from the JSON field of that name.
 */
package com.evromex.android.profile.data.community.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep data class SignatureDto(
    @Json(name = "signature") val signature: String
)
