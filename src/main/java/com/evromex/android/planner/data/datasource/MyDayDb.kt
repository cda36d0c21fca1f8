/*
 * Realm-stored planner day holding an id, a title, a date and its planned recipes; every
 * constructor parameter has a default, which gives Realm the no-argument constructor it needs.
 */
package com.evromex.android.planner.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

@DataModelAnnotation
open class MyDayDb(
    id: String = "",
    title: String = "",
    date: Date = Date(),
    recipes: RealmList<PlannerRecipeDb> = RealmList()
) : RealmObject() {
    var id: String = id

    var title: String = title

    var date: Date = date

    var recipes: RealmList<PlannerRecipeDb> = recipes
}
