/*
 * Realm record grouping ingredient records under an optional title.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmList
import io.realm.RealmObject

/**
 * The ingredient list starts empty rather than null.
 */
@DataModelAnnotation
open class RecipeIngredientGroupDb(
    var title: String? = null,
    var recipeIngredients: RealmList<RecipeIngredientDb> = RealmList(),
    ) : RealmObject()
