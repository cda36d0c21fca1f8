/*
 * Wraps the JSON "_links" object, parsed as the given ScsDto subtype.
 */
package com.garrorio.datacomponents.android.network.home

import com.squareup.moshi.Json
import model.DataModel

@DataModel
data class ScsHomeDto<Links : ScsDto> (
    @Json(name = "_links") val links: Links
)
