/*
 * Request body holding a single non-null recipe id under the "recipeId" key.
 */
package com.evromex.android.myrecipes.data.models

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class BookmarkRequestDto(
    @Json(name = "recipeId")
    val recipeId: String
)
