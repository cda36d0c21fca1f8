/*
 * Moshi reads the config and prerelease-config links from a JSON object into nullable LinkDto
 * fields.
 */
package com.evromex.android.foundation.data.home.mobile

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Either field is null if its key is absent.
 */
@DataModelAnnotation
data class MobileConfigLorneTroDto(
    @Json(name = "mobile-config:config") val config: LinkDto?,
    @Json(name = "mobile-config:prereleaseconfig") val preReleaseConfig: LinkDto?
) : ScsDto()
