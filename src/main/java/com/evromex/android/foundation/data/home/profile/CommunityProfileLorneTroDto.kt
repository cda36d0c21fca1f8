/*
 * Maps four community-profile links of a JSON object onto nullable LinkDto properties. Moshi
 * matches each one by its @Json key, so renaming a property leaves the JSON format unchanged.
 */
package com.evromex.android.foundation.data.home.profile

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * The plural avatars-list key fills the singular avatarList property.
 */
@DataModelAnnotation
data class CommunityProfileLorneTroDto(
    @Json(name = "community-profile:user-private-profile")
    val userPrivateProfile: LinkDto?,
    @Json(name = "community-profile:user-basic-info")
    val userBasicInfo: LinkDto?,
    @Json(name = "community-profile:picture-signature")
    val pictureSignature: LinkDto?,
    @Json(name = "community-profile:avatars-list")
    val avatarList: LinkDto?
) : ScsDto()
