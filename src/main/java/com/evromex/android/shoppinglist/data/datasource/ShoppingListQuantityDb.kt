/*
 * Realm-stored quantity with nullable from, to and value numbers, any of which may be absent.
 */
package com.evromex.android.shoppinglist.data.datasource

import io.realm.RealmObject

open class ShoppingListQuantityDb(
    var from: Double? = null,
    var to: Double? = null,
    var value: Double? = null
) : RealmObject()
