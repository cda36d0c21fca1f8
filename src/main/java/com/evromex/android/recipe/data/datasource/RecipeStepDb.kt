/*
 * Realm record for one recipe step's title and formatted text.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

@DataModelAnnotation
open class RecipeStepDb(
    var title: String = "",
    var formattedText: String = "",
    ) : RealmObject()
