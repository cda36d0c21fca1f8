/*
 * Realm record for a utensil reference and notation, both nullable but defaulting to empty.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

@DataModelAnnotation
open class RecipeUtensilsDb(
    var utensilRef: String? = "",
    var utensilNotation: String? = ""
) : RealmObject()
