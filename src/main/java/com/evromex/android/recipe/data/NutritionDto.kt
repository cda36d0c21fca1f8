/*
 * Holds one nutrition amount that Moshi reads from JSON, together with its kind and its unit.
 */
package com.evromex.android.recipe.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * The JSON key "unittype" is all lowercase, while the property is unitType.
 */
@DataModelAnnotation
data class NutritionDto(
    @Json(name = "number") val number: Float,
    @Json(name = "type") val type: String,
    @Json(name = "unittype") val unitType: String
)
