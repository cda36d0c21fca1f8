/*
 * Maps the keyword, recipe ID list and user ID fields, and uses a Kotlin default for each one that
 * is missing.
 */
package com.evromex.android.foundation.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class TryOthersDto(
    @Json(name = "keyword") val keyword: String = "家常菜",
    @Json(name = "recipeIdsInSearchResult") val recipeIdsInSearchResult: List<String> = emptyList(),
    @Json(name = "userId") val userId: String = "00000000-0000-0000-0000-000000000000",
)
