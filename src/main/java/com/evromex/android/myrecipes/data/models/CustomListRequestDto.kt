/*
 * Every field defaults to null, which Moshi leaves out by default, so a body carries only the
 * fields that were set.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import annotations.DataModelAnnotation

@DataModelAnnotation
data class CustomListRequestDto(
    @Json(name = "title") val title: String? = null,
    @Json(name = "customlistId") val customListId: String? = null,
    @Json(name = "recipeIds") val recipeIds: List<String>? = null
)
