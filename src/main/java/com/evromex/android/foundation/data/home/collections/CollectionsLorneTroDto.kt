/*
 * Maps a JSON object of two link entries onto nullable LinkDto fields that Moshi fills.
 */
package com.evromex.android.foundation.data.home.collections

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@DataModelAnnotation
data class CollectionsLorneTroDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "collection:collection-details") val collectionDetails: LinkDto?,

    ) : ScsDto()
