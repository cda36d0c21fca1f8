/*
 * Carries one nullable text field read from the JSON key "content".
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class AdditionalInformationDto(

    @Json(name = "content")
    val content: String?
)
