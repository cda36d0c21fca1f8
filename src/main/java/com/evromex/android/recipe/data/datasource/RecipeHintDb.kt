/*
 * Holds one recipe hint's text as a Realm object, listed in RecipeDetailsDb.recipeHints.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

@DataModelAnnotation
open class RecipeHintDb(
    var content: String = ""
) : RealmObject()
