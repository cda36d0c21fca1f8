/*
 * Declares a Realm library module that includes every Realm model class in this library.
 */
package com.evromex.android.shoppinglist.data.datasource

import io.realm.annotations.RealmModule

@RealmModule(library = true, allClasses = true)
class ShoppingListRealmModule
