/*
 * Maps a JSON object with a self link and two comment-related link entries onto nullable LinkDto
 * fields of an ScsDto subtype.
 */
package com.evromex.android.foundation.data.home.community

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Every field is nullable, so Moshi accepts a key that is absent or JSON null and leaves that
 * field null.
 */
@DataModelAnnotation
data class CommunityIntegrationLorneTroDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "community:comments") val communityComments: LinkDto?,
    @Json(name = "community:comments-preview") val communityCommentsPreview: LinkDto?


) : ScsDto()
