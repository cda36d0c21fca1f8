/*
 * Moshi-mapped user info of a private profile: username, description and picture, each nullable.
 */
package com.evromex.android.profile.data.community.model

import com.squareup.moshi.Json
import annotations.DataModelAnnotation

@DataModelAnnotation
data class PrivateProfileUserInfoDto(
    @param:Json(name = "username") val username: String?,
    @param:Json(name = "description") val description: String?,
    @param:Json(name = "picture") val picture: String?
)
