/*
 * Moshi-mapped private profile response that combines the id, a public flag, user info and meta.
 * Every field is nullable.
 */
package com.evromex.android.profile.data.community.model

import com.squareup.moshi.Json
import annotations.DataModelAnnotation

@DataModelAnnotation
data class PrivateProfileResponseDto(
    @param:Json(name = "id") val id: String?,
    @param:Json(name = "isPublic") val isPublic: Boolean?,
    @param:Json(name = "userInfo") val userInfo: PrivateProfileUserInfoDto?,
    @param:Json(name = "meta") val meta: PrivateProfileMeta?,
)
