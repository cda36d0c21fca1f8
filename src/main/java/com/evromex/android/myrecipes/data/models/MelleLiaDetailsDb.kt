/*
 * Realm-stored timestamp that takes the moment of construction by default instead of being null.
 */
package com.evromex.android.myrecipes.data.models

import annotations.DataModelAnnotation
import io.realm.RealmObject
import java.util.Date

@DataModelAnnotation
open class MelleLiaDetailsDb(
    var timestamp: Date = Date()
) : RealmObject()
