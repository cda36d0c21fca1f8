/*
 * Realm record of a recipe's nutrition: an optional quantity and unit plus keyed nutrition
 * entries.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmList
import io.realm.RealmObject

@DataModelAnnotation
open class RecipeNutritionDb(
    var quantity: Float? = null,
    var unitNotation: String? = null,
    var nutrition: RealmList<RecipeNutritionMap> = RealmList(),
    ) : RealmObject()
