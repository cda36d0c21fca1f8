/*
 * Maps a JSON object's self, planning:api-my-week and planning:api-my-day links onto nullable
 * LinkDto properties through Moshi @Json names.
 */
package com.evromex.android.foundation.data.home.planning

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * The api-my-day key is read into planningMyDay, which lacks the Api part that planningApiMyWeek
 * keeps.
 */
@DataModelAnnotation
data class GarlaNiaLinksDto(
    @Json(name = "self")
    val self: LinkDto?,
    @Json(name = "planning:api-my-week")
    val planningApiMyWeek: LinkDto?,
    @Json(name = "planning:api-my-day")
    val planningMyDay: LinkDto?
) : ScsDto()
