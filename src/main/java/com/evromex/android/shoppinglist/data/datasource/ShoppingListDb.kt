/*
 * Realm object for a shopping list, holding its recipes and additional items in two separate
 * lists.
 */
package com.evromex.android.shoppinglist.data.datasource

import io.realm.RealmList
import io.realm.RealmObject

open class ShoppingListDb(
        var recipes: RealmList<ShoppingListRecipeDb> = RealmList(),
        var additionalItems: RealmList<ShoppingListAdditionalItemDb> = RealmList()
) : RealmObject()
