/*
 * Stores one nutrition value in Realm as a float number with type and unit strings.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

@DataModelAnnotation
open class NutritionDb(
    var number: Float = 0f,
    var type: String = "",
    var unitType: String = ""
) : RealmObject()
