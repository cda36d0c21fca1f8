/*
 * Lists the segments read from the JSON key segments.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.Json
import datamodel.DataModelAnnotation

@DataModelAnnotation
data class PersyDto(
    @Json(name = "segments") val segments: List<SegmentDto>
)
