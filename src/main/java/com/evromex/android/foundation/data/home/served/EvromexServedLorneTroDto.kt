/*
 * Carries two links decoded from JSON, the "self" link and the "evromex-served:data" link, each
 * bound through its @Json key.
 */
package com.evromex.android.foundation.data.home.served

import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

import datamodel.DataModelAnnotation

@DataModelAnnotation
data class EvromexServedLorneTroDto(
    @Json(name = "self")
    val self: LinkDto?,
    @Json(name = "evromex-served:data")
    val data: LinkDto?
) : ScsDto()
