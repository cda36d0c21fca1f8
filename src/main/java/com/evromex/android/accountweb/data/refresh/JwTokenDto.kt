/*
 * Maps the JSON field exp onto expirationDate through Moshi; the value may be null.
 */
package com.evromex.android.accountweb.data.refresh

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
internal data class JwTokenDto(@Json(name = "exp") val expirationDate: Long?)
