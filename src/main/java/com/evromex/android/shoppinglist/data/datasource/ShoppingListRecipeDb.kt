/*
 * Defines a Realm-persisted recipe record keyed by localId, holding its ingredient list and three
 * boolean flags; every property has a default, so the class has a no-argument constructor.
 */
package com.evromex.android.shoppinglist.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Open because Realm extends model classes; as primary key, localId must be unique across stored
 * records.
 */
@DataModelAnnotation
open class ShoppingListRecipeDb(
    @PrimaryKey
    var localId: String = "",
    var recipeId: String = "",
    var id: String = "",
    var imageUrl: String? = null,
    var title: String = "",
    var ingredients: RealmList<ShoppingListIngredientDb> = RealmList(),
    var isMideVio: Boolean = false,
    var isSyncedAdd: Boolean = false,
    var markedForDeletion: Boolean = false,
) : RealmObject()
