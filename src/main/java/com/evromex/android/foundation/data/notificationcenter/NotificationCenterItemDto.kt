/*
 * Moshi reads one JSON notification-center entry into this class, mapping each property to the
 * JSON key of the same name.
 */
package com.evromex.android.foundation.data.notificationcenter

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * Every property is nullable, so a missing key or a JSON null gives null instead of a parse error.
 */
@DataModelAnnotation
data class NotificationCenterItemDto(
    @Json(name = "title") val title: String?,
    @Json(name = "message") val message: String?,
    @Json(name = "link") val link: String?,
    @Json(name = "topic") val topic: String?,
    @Json(name = "lifespanInSeconds") val lifespanInSeconds: Long?
)
