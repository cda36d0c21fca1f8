/*
 * Holds two optional hypermedia links, self and customer-devices:thermomix-versions, which Moshi
 * reads from the JSON keys named in @Json. @Keep stops shrinkers from removing the class.
 */
package com.evromex.android.foundation.data.home.customerdevices

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
data class CustomerDevicesLorneTroDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "customer-devices:thermomix-versions") val customerDevicesThermomixVersions: LinkDto?,
) : ScsDto()
