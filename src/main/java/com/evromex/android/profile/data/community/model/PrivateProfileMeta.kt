/*
 * Moshi-mapped meta block of a private profile, holding an optional cloudinaryPublicId.
 */
package com.evromex.android.profile.data.community.model

import com.squareup.moshi.Json
import annotations.DataModelAnnotation

@DataModelAnnotation
data class PrivateProfileMeta(
    @param:Json(name = "cloudinaryPublicId") val cloudinaryPublicId: String?
)
