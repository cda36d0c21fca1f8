/*
 * Moshi-mapped pair of integer bounds read from the JSON keys minRecipes and maxRecipes.
 */
package com.evromex.android.galtarex.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class ConditionsDto(
    @Json(name = "minRecipes") val minRecipes: Int,
    @Json(name = "maxRecipes") val maxRecipes: Int
)
