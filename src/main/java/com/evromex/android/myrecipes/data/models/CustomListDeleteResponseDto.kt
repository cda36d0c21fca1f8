/*
 * Moshi reads the JSON "content" field into Any?, so its shape goes unchecked.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import annotations.DataModelAnnotation

@DataModelAnnotation
data class CustomListDeleteResponseDto(
    @Json(name = "content") val content: Any?
)
