/*
 * Moshi binds the self link and the notifications link of a JSON object to nullable LinkDto
 * properties.
 */
package com.evromex.android.foundation.data.home.notificationcenter

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Each link is null when its key is missing.
 */
@DataModelAnnotation
data class NotificationCenterLorneTroDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "mobile:notifications") val notifications: LinkDto?
) : ScsDto()
