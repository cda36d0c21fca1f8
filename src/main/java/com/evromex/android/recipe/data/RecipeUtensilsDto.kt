/*
 * Holds one utensil entry mapped by Moshi; the reference and notation are both declared nullable.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class RecipeUtensilsDto(
    @Json(name = "utensilRef") val utensilRef: String?,
    @Json(name = "utensilNotation") val utensilNotation: String?
)
