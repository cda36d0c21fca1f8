/*
 * Maps a nullable ingredient id, and the JSON key "shoppingCategory_ref" to the nullable
 * shoppingCategoryRef.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class IngredientDto(
    @Json(name = "id")
    val id: String?,

    @Json(name = "shoppingCategory_ref")
    val shoppingCategoryRef: String?
)
