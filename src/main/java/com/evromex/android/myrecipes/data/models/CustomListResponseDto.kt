/*
 * Response envelope that pairs a code and a message string with a CollectionDto content, and any
 * of the three may be absent.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import annotations.DataModelAnnotation

@DataModelAnnotation
data class CustomListResponseDto(
    @Json(name = "code") val code: String?,
    @Json(name = "content") val content: CollectionDto?,
    @Json(name = "message") val message: String?
)
