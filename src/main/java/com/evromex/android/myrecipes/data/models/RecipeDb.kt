/*
 * Realm-persisted recipe; the class is open and every parameter has a default, which gives Realm
 * its no-argument constructor.
 */
package com.evromex.android.myrecipes.data.models

import annotations.DataModelAnnotation

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects

@DataModelAnnotation
open class RecipeDb(
    var id: String = "",
    var title: String = "",
    var image: String? = null,
    var totalTime: String? = null,
    @LinkingObjects("recipeList")
    val collection: RealmResults<CollectionDb>? = null
) : RealmObject()
