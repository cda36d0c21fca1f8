/*
 * Request body listing the Northfork ingredients to order, where the list itself may be null but
 * its entries may not.
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class OrderIngredientsWithServiceNorthforkRequestDto(
    @Json(name = "ingredients") val ingredients: List<NorthforkIngredientDto>?
)
