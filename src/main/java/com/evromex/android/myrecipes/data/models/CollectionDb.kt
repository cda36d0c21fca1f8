/*
 * Realm-persisted collection of recipes keyed by id. Every field has a default so Realm gets a
 * no-argument constructor, and the class is open so Realm can subclass it.
 */
package com.evromex.android.myrecipes.data.models

import annotations.DataModelAnnotation
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

@DataModelAnnotation
open class CollectionDb(
    @PrimaryKey
    var id: String = "",
    var listType: String = "",
    var title: String = "",
    var author: String = "",

    var imageUrl: String? = null,
    var recipeList: RealmList<RecipeDb> = RealmList<RecipeDb>(),

    var offlineAvailable: Boolean = false,
    var created: Date = Date(0)
) : RealmObject()
