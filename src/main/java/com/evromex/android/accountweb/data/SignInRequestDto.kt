/*
 * Moshi sign-in body in which username serializes as phonenumber, and grant_type defaults to
 * password unless the caller overrides it.
 */
package com.evromex.android.accountweb.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class SignInRequestDto(
    @param:Json(name = "phonenumber") val username: String,
    @param:Json(name = "password") val password: String,
    @param:Json(name = "grant_type") val grantType: String = "password",
)
