/*
 * Stores a variant cluster as a Realm object with three strings (uid, type and default id), each
 * defaulting to empty.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

@DataModelAnnotation
open class VariantClusterDb(
    uid: String = "",
    clusterType: String = "",
    clusterDefaultId: String = ""
) : RealmObject() {
    var uid: String = uid

    var clusterType: String = clusterType

    var clusterDefaultId: String = clusterDefaultId
}
