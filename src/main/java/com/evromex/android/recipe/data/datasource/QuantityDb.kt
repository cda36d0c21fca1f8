/*
 * Stores a quantity in Realm as three nullable doubles: from, to and value.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

@DataModelAnnotation
open class QuantityDb(
    var from: Double? = null,
    var to: Double? = null,
    var value: Double? = null
) : RealmObject()
