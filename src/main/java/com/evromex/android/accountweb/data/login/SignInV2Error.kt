/*
 * Moshi model mapping a JSON object's "error" string onto error, the same shape as SignInError.
 */
package com.evromex.android.accountweb.data.login

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
internal data class SignInV2Error(@Json(name = "error") val error: String)
