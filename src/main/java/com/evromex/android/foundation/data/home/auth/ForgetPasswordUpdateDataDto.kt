/*
 * Payload of the reply to setting a new password: whether it succeeded.
 */
package com.evromex.android.foundation.data.home.auth

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class ForgetPasswordUpdateDataDto(
    @Json(name = "success") val success: Boolean,
)
