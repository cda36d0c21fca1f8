/*
 * Request body whose single non-null field Moshi writes under the JSON key phoneNumber.
 */
package com.evromex.android.foundation.data.home.profile

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class ResetPasswordRequestDto(
    @Json(name = "phoneNumber")
    val userName: String
)
