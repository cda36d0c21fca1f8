/*
 * Moshi-mapped tag whose id and name are both declared nullable.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class TagDto(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?
)
