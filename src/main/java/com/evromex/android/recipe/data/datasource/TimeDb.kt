/*
 * Describes a time span as a Realm object: a type string, a nested QuantityDb and a non-null
 * comment.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

@DataModelAnnotation
open class TimeDb(
    type: String = "",
    quantity: QuantityDb? = null,
    comment: String = ""
) : RealmObject() {
    var type: String = type

    var quantity: QuantityDb? = quantity

    var comment: String = comment
}
