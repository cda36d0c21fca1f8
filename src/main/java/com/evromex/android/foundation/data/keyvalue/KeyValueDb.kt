/*
 * Stores string values under unique string keys in Realm.
 */
package com.evromex.android.foundation.data.keyvalue

import datamodel.DataModelAnnotation
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The open class and default values give Realm the subclassable no-argument constructor it needs.
 */
@DataModelAnnotation
open class KeyValueDb(
        @PrimaryKey var key: String = "",
        var value: String = ""
) : RealmObject()
