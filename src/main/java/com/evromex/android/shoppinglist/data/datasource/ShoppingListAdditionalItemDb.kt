/*
 * Realm-stored shopping-list item, keyed by localId rather than id, with isOwned, ownedTimestamp
 * and separate sync flags for add, edit and owned changes.
 */
package com.evromex.android.shoppinglist.data.datasource

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ShoppingListAdditionalItemDb(
    @PrimaryKey var localId: String = "",
    var id: String = "",
    var name: String = "",
    var icon: String? = null,
    var isOwned: Boolean = false,
    var ownedTimestamp: Long? = null,
    var isSyncedIsOwned: Boolean = false,
    var isSyncedAdd: Boolean = false,
    var isSyncedEdit: Boolean = false,
    var markedForDeletion: Boolean = false
) : RealmObject()
