/*
 * Wraps an optional numeric amount read from the JSON key "value" into the property quantity.
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class NorthforkIngredientQuantityDto(
    @Json(name = "value") val quantity: Double?
)
