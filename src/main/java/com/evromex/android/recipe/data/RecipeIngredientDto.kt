/*
 * Holds one recipe ingredient decoded by Moshi, each property read from the JSON key named in its
 * @Json annotation.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import annotations.DataModelAnnotation

/**
 * Five properties are nullable; the alternative is itself a RecipeIngredientDto, so alternatives
 * can nest to any depth.
 */
@DataModelAnnotation
data class RecipeIngredientDto(
    @Json(name = "icon")
    val ingredientIcon: String?,
    @Json(name = "ingredientNotation")
    val ingredientNotation: String,
    @Json(name = "ingredient_ref")
    val ingredientRef: String,
    @Json(name = "preparation")
    val preparation: String?,
    @Json(name = "quantity")
    val quantity: QuantityDto,
    @Json(name = "unitNotation")
    val unitNotation: String?,
    @Json(name = "optional")
    val optional: Boolean,
    @Json(name = "localId")
    val localId: String,
    @Json(name = "recipeAlternativeIngredient")
    val recipeAlternativeIngredient: RecipeIngredientDto?,
    @Json(name = "shoppingCategory_ref")
    val shoppingCategoryRef: String?
)
