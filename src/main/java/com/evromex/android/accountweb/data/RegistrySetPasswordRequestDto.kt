/*
 * Moshi request body that carries a user id and a password under the keys userId and password.
 */
package com.evromex.android.accountweb.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class RegistrySetPasswordRequestDto(
    @param:Json(name = "userId") val userId: String,
    @param:Json(name = "password") val password: String,
)
