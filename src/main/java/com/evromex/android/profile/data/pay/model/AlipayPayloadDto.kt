/*
 * Moshi model carrying one JSON field, orderStr, as a string.
 */
package com.evromex.android.profile.data.pay.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class AlipayPayloadDto(
    @Json(name = "orderStr") val orderStr: String
)
