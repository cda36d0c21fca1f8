/*
 * Payload of the registration reply: the new user's id.
 */
package com.evromex.android.foundation.data.home.auth

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class RegistryDataDto(
    @Json(name = "userId") val userId: String,
)
