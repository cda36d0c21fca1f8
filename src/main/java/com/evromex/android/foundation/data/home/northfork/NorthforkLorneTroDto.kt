/*
 * Moshi maps one JSON link onto a nullable LinkDto property.
 */
package com.evromex.android.foundation.data.home.northfork

import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * If the key is absent, the property is null.
 */
data class NorthforkLorneTroDto(
    @Json(name = "north-fork:order-ingredients-northfork") val orderIngredientsNorthfork: LinkDto?
) : ScsDto()
