/*
 * Maps a JSON object's self, ownership:recipes and ownership:subscriptions links onto nullable
 * LinkDto properties, using the Moshi @Json names to match keys.
 */
package com.evromex.android.foundation.data.home.ownership

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@DataModelAnnotation
data class OwnershipLorneTroDto(
    @Json(name = "self")
    val self: LinkDto?,
    @Json(name = "ownership:recipes")
    val ownershipRecipes: LinkDto?,
    @Json(name = "ownership:subscriptions")
    val ownershipSubscriptions: LinkDto?
) : ScsDto()
