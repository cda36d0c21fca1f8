/*
 * Realm-stored record keyed by id, with a title, optional image link, work status and total time.
 */
package com.evromex.android.galtarex.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Defaults on every property give Realm the no-argument constructor it requires.
 */
@DataModelAnnotation
open class MideVioDb(
    @PrimaryKey var id: String = "",
    var createdAt: Date = Date(),
    var title: String = "",
    var imageUrl: String? = null,
    var workStatus: String = "",
    var totalTime: String? = "",
) : RealmObject()
