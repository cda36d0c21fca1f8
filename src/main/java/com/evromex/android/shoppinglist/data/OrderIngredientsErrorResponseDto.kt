/*
 * Holds the required code string of an ingredient order error, read from the JSON key "code".
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class OrderIngredientsErrorResponseDto(
    @Json(name = "code") val code: String
)
