/*
 * Realm record holding one key and its optional nutrition value.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

@DataModelAnnotation
open class RecipeNutritionMap(
    var key: String = "",
    var value: NutritionDb? = null
) : RealmObject()
