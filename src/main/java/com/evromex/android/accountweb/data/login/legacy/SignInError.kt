/*
 * Holds the JSON "error" value of a sign-in failure, read by Moshi.
 */
package com.evromex.android.accountweb.data.login.legacy

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Kept through code shrinking so Moshi can still map it.
 */
@Keep
internal data class SignInError(@Json(name = "error") val error: String)
