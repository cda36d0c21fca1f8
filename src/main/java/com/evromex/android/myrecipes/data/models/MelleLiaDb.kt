/*
 * Realm-persisted record; Realm needs a subclassable class with a no-argument constructor, so the
 * class is open and every parameter has a default.
 */
package com.evromex.android.myrecipes.data.models

import annotations.DataModelAnnotation
import io.realm.RealmObject

@DataModelAnnotation
open class MelleLiaDb(
    var id: String = "",
    var title: String = "",
    var imageUrl: String? = null,
    var type: String = "",
    var details: MelleLiaDetailsDb? = MelleLiaDetailsDb(),
    var totalTime: String? = null
) : RealmObject()
