/*
 * Maps a JSON object's four rmi-prefixed keys to nullable LinkDto properties through Moshi's @Json
 * names, so an absent key leaves its property null.
 */
package com.evromex.android.foundation.data.home.landara

import annotation.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Internal visibility keeps this type inside its module; unregisterToken reads the key
 * rmi:unregister.
 */
@DataModelAnnotation
internal data class LandaRaLorneTroDto(
    @Json(name = "rmi:register-token") val registerToken: LinkDto?,
    @Json(name = "rmi:unregister") val unregisterToken: LinkDto?,
    @Json(name = "rmi:actions") val actions: LinkDto?,
    @Json(name = "rmi:devices") val devices: LinkDto?
) : ScsDto()
