/*
 * Realm-stored recipe ingredient that may link another such record as its alternative.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

/**
 * Every parameter has a default, so Kotlin generates the no-argument constructor Realm needs.
 */
@DataModelAnnotation
open class RecipeIngredientDb(
    var ingredientNotation: String = "",
    var ingredientRef: String = "",
    var preparation: String? = null,
    var quantity: QuantityDb? = null,
    var unitNotation: String? = null,
    var optional: Boolean = false,
    var localId: String = "",
    var pk: String = "",
    var recipeAlternativeIngredient: RecipeIngredientDb? = null,
    var shoppingCategoryRef: String = "",
    ) : RealmObject()
