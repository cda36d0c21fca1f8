/*
 * Holds a serving size as a Realm object: a nested QuantityDb plus optional unit notation and
 * comment.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

/**
 * Every parameter has a default, so Realm gets its required no-argument constructor.
 */
@DataModelAnnotation
open class ServingSizeDb(
    quantity: QuantityDb? = null,
    unitNotation: String? = null,
    comment: String? = null
) : RealmObject() {
    var quantity: QuantityDb? = quantity

    var unitNotation: String? = unitNotation

    var comment: String? = comment
}
