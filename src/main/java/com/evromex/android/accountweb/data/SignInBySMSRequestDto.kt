/*
 * Moshi request body that sends the username under the phonenumber key, together with an SMS
 * passcode.
 */
package com.evromex.android.accountweb.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class SignInBySMSRequestDto(
    @param:Json(name = "phonenumber") val username: String,
    @param:Json(name = "passcode") val passcode: String,
)
