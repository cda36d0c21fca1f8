/*
 * Maps one JSON ingredient-group entry via Moshi, nesting a QuantityDto beside unit, ingredient
 * and category refs, notations and ownership fields, all nullable.
 */
package com.evromex.android.shoppinglist.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class RecipeIngredientGroupDto(
    @Json(name = "id")
    val id: String?,
    @Json(name = "icon")
    val icon: String?,
    @Json(name = "isOwned")
    val isOwned: Boolean?,
    @Json(name = "quantity")
    val quantity: QuantityDto?,
    @Json(name = "unitNotation")
    val unitNotation: String?,
    @Json(name = "ingredientNotation")
    val ingredientNotation: String?,
    @Json(name = "shoppingCategory_ref")
    val shoppingCategoryRef: String?,
    @Json(name = "ingredient_ref")
    val ingredientRef: String?,
    @Json(name = "unit_ref")
    val unitRef: String?,
    @Json(name = "ownedTimestamp")
    val ownedTimestamp: Long?,
    @Json(name = "optional")
    val optional: Boolean?,
)
