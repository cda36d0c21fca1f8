/*
 * Request body listing recipe ids to remove; Moshi writes them under "recipeIDs", not "ids".
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class RemoveRecipeInstancesRequestDto(
    @Json(name = "recipeIDs") val ids: List<String>,
)
