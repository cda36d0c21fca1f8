/*
 * Moshi maps the three named links of a JSON object onto nullable LinkDto properties.
 */
package com.evromex.android.foundation.data.home.foundation

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * If a key is missing from the JSON, its property stays null, so callers check it before use.
 */
@DataModelAnnotation
data class FoundationLorneTroDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "foundation:explore-mobile") val foundationExploreMobile: LinkDto?,
    @Json(name = "foundation:thermomix-friend") val foundationThermomixFriend: LinkDto?
) : ScsDto()
