/*
 * Moshi model serialised as a JSON body with one orderNo string.
 */
package com.evromex.android.profile.data.pay.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class CancelOrderRequestDto(
    @Json(name = "orderNo") val orderNo: String
)
