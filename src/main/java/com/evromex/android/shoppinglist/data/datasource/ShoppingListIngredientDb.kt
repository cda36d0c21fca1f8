/*
 * Realm-stored ingredient line of a shopping list, keyed by localId, linked to a recipe through
 * both recipeId and localRecipeId, with owned and sync flags.
 */
package com.evromex.android.shoppinglist.data.datasource

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ShoppingListIngredientDb(
    @PrimaryKey var localId: String = "",
    var id: String = "",
    var icon: String? = null,
    var ingredientNotation: String = "",
    var quantity: ShoppingListQuantityDb? = null,
    var unitNotation: String? = null,
    var shoppingCategoryRef: String = "",
    var isOwned: Boolean = false,
    var ownedTimestamp: Long? = null,
    var isSyncedIsOwned: Boolean = false,
    var recipeId: String = "",
    var localRecipeId: String = "",
    var isSyncedAdd: Boolean = false,
    var ingredientRef: String = "",
    var unitRef: String = "",
    var optional: Boolean = false
) : RealmObject()
