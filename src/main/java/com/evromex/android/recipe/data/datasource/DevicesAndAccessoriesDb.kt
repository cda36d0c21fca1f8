/*
 * Stores one device or accessory entry in Realm; optional is false unless a value is given.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

/**
 * Every parameter has a default, so Realm gets the no-argument constructor it needs.
 */
@DataModelAnnotation
open class DevicesAndAccessoriesDb(
    var id: String = "",
    var name: String? = null,
    var iconUrl: String? = null,
    var notation: String? = null,
    var optional: Boolean = false
) : RealmObject()
