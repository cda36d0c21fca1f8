/*
 * Holds one nullable timestamp, which Moshi needs a registered Date adapter to read.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import annotations.DataModelAnnotation
import java.util.Date

@DataModelAnnotation
data class DetailsDto(
    @Json(name = "timestamp") val timestamp: Date?
)
