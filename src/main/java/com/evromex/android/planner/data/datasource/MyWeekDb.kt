/*
 * Realm-stored week holding a date and its MyDayDb days; dayKey is the primary key, so each stored
 * week needs its own distinct value.
 */
package com.evromex.android.planner.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

@DataModelAnnotation
open class MyWeekDb(
    dayKey: String = "",
    date: Date = Date(),
    days: RealmList<MyDayDb> = RealmList()
) : RealmObject() {
    @PrimaryKey
    var dayKey: String = dayKey

    var date: Date = date

    var days: RealmList<MyDayDb> = days
}
