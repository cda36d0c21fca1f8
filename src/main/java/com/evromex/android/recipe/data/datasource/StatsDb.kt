/*
 * Groups a recipe's statistics as a Realm object, linking nested TimeDb and ServingSizeDb objects
 * and adding a difficulty string.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

@DataModelAnnotation
open class StatsDb(
    preparationTime: TimeDb? = null,
    cookingTime: TimeDb? = null,
    servingSize: ServingSizeDb? = null,
    difficulty: String = ""
) : RealmObject() {
    var preparationTime: TimeDb? = preparationTime

    var cookingTime: TimeDb? = cookingTime

    var servingSize: ServingSizeDb? = servingSize

    /**
     * Unlike the nested links, which stay null when absent, difficulty defaults to empty.
     */
    var difficulty: String = difficulty
}
