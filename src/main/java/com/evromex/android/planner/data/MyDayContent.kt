/*
 * Envelope whose content key holds one MyDayDto, null when missing.
 */
package com.evromex.android.planner.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class MyDayContent(
    @Json(name = "content")
    val content: MyDayDto?
)
