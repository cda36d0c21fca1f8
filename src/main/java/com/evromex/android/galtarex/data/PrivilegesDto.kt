/*
 * Wraps the recipe privileges, read from the JSON key recipe.
 */
package com.evromex.android.galtarex.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
internal data class PrivilegesDto(
    @Json(name = "recipe")
    val recipePrivilegesDto: RecipePrivilegesDto
)
