/*
 * Wraps the myDays key; a missing key yields null, not an empty list.
 */
package com.evromex.android.planner.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class MyDaysDto(
    @Json(name = "myDays")
    val myDays: List<MyDayDto>?
)
