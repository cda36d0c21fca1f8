/*
 * Moshi-mapped subscription check result that holds only the numeric overPeriod value.
 */
package com.evromex.android.profile.data.pay.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class SubscriptionValidationResponseDataDto(
    @Json(name = "overPeriod") val overPeriod: Int,
)
