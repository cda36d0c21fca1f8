/*
 * Realm record grouping step records under an optional title; the list defaults to empty.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmList
import io.realm.RealmObject

@DataModelAnnotation
open class RecipeStepGroupDb(
    var title: String? = null,
    var recipeSteps: RealmList<RecipeStepDb> = RealmList(),
    ) : RealmObject()
