/*
 * Describes one ingredient line for the Northfork order request, split into quantity, unit,
 * ingredient name and preparation.
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * Only ingredientNotation is required, and the other fields default to null, so Kotlin callers may
 * leave them out.
 */
@DataModelAnnotation
data class NorthforkIngredientDto(
    @Json(name = "quantity") val quantity: NorthforkIngredientQuantityDto? = null,
    @Json(name = "unitNotation") val unitNotation: String? = null,
    @Json(name = "ingredientNotation") val ingredientNotation: String,
    @Json(name = "preparation") val preparation: String? = null
)
