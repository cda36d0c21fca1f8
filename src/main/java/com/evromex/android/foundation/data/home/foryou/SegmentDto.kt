/*
 * Pairs one cluster string with a list of cohort strings, both read from JSON.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.Json
import datamodel.DataModelAnnotation

@DataModelAnnotation
data class SegmentDto(
    @Json(name = "cluster") val cluster: String,
    @Json(name = "cohorts") val cohorts: List<String>
)
