/*
 * Stores a collection summary in Realm; recipesCount is nullable, so null stays distinct from
 * zero.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

@DataModelAnnotation
open class InCollectionsDb(
    var id: String = "",
    var title: String? = null,
    var recipesCount: Int? = null,
    var market: String? = null,
    var imageUrl: String? = null
) : RealmObject()
