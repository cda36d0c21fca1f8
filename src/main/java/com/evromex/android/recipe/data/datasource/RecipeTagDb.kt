package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

/**
 * A tag of a recipe's details; id and name are both required (RecipeTagsMigration, version 4).
 */
@DataModelAnnotation
open class RecipeTagDb(
    var id: String = "",
    var name: String = "",
) : RealmObject()
