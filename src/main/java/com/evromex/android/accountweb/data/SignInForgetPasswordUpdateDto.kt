/*
 * Moshi request body that pairs a password reset token with a password, keeping their property
 * names as the keys.
 */
package com.evromex.android.accountweb.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class SignInForgetPasswordUpdateDto(
    @param:Json(name = "passwordResetToken") val passwordResetToken: String,
    @param:Json(name = "password") val password: String,
)
