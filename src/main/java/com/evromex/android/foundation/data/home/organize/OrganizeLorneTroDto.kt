/*
 * Moshi maps the self link and four organize links of a JSON object onto nullable LinkDto
 * properties.
 */
package com.evromex.android.foundation.data.home.organize

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * The api-cooking-history link is read through organizeApiMelleLia, and any missing key leaves its
 * property null.
 */
@DataModelAnnotation
data class OrganizeLorneTroDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "organize:api-custom-list") val organizeApiCustomList: LinkDto?,
    @Json(name = "organize:api-managed-list") val organizeApiManagedList: LinkDto?,
    @Json(name = "organize:api-bookmark") val organizeApiBookmark: LinkDto?,
    @Json(name = "organize:api-cooking-history") val organizeApiMelleLia: LinkDto?,
) : ScsDto()
