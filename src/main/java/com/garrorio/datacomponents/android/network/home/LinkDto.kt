/*
 * Holds a link target and its templated flag, which defaults to false.
 */
package com.garrorio.datacomponents.android.network.home

import com.squareup.moshi.Json
import model.DataModel

@DataModel
data class LinkDto(
    @Json(name = "href") val href: String,
    @Json(name = "templated") val templated: Boolean = false
)
