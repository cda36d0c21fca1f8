/*
 * Maps the "error" field of a JSON error body into a data class kept by @Keep.
 */
package com.evromex.android.accountweb.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
private data class SignInError (
    @Json(name = "error") val error: String
)
