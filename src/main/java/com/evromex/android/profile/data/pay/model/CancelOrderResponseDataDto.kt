/*
 * Moshi model reading one integer field, orderCancelled, from a JSON response.
 */
package com.evromex.android.profile.data.pay.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class CancelOrderResponseDataDto(
    @Json(name = "orderCancelled") val orderCancelled: Int
)
