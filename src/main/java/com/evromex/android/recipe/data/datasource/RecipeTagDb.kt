package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

/**
 * A recipe's tag as stored with the recipe details; id and name are both required.
 */
@DataModelAnnotation
open class RecipeTagDb(
    var id: String = "",
    var name: String = ""
) : RealmObject()
