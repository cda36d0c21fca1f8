/*
 * Moshi request body holding only the username, which is serialized under the phonenumber key.
 */
package com.evromex.android.accountweb.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class SignInSendSMSRequestDto(
    @param:Json(name = "phonenumber") val username: String,
)
