/*
 * Realm-persisted record that maps a cluster key, which is its primary key, to a list of cohort
 * strings.
 */
package com.evromex.android.foryou.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@DataModelAnnotation
open class SegmentDb(
  @PrimaryKey var cluster: String = "",
  var cohorts: RealmList<String> = RealmList(),
) : RealmObject()
