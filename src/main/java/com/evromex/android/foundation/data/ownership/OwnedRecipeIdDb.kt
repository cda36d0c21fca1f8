/*
 * Persists owned recipe ids in Realm, one row per id, keyed by that id.
 */
package com.evromex.android.foundation.data.ownership

import annotations.DataModelAnnotation
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@DataModelAnnotation
open class OwnedRecipeIdDb(
    @PrimaryKey
    var recipeId: String = "",
) : RealmObject()
