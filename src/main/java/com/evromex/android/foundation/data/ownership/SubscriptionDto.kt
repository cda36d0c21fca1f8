/*
 * Carries a subscription's state as read by Moshi from JSON, mapping keys such as "expires" and
 * "subscriptionSource" onto differently named properties.
 */
package com.evromex.android.foundation.data.ownership

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import java.util.Date

/**
 * Only active and type are non-null; every other field may come back null.
 */
@DataModelAnnotation
data class SubscriptionDto(

    @Json(name = "active")
    val active: Boolean,

    @Json(name = "expires")
    val expiresOn: Date?,

    @Json(name = "type")
    val type: String,

    @Json(name = "extendedType")
    val extendedType: String?,

    @Json(name = "status")
    val status: String?,

    @Json(name = "subscriptionSource")
    val source: String?,

    @Json(name = "subscriptionLevel")
    val level: String?,
)
