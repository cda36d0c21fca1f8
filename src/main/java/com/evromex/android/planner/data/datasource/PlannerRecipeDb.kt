/*
 * Realm-stored recipe entry inside a planner day, made of id, title, image and recipeSource, of
 * which only recipeSource may be null.
 */
package com.evromex.android.planner.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

@DataModelAnnotation
open class PlannerRecipeDb(
    id: String = "",
    title: String = "",
    image: String = "",
    recipeSource: String? = null
) : RealmObject() {
    var id: String = id

    var title: String = title

    var image: String = image

    var recipeSource: String? = recipeSource
}
