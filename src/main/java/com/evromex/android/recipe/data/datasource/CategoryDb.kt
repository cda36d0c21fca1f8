/*
 * Stores one recipe category in Realm: a string id plus nullable title, subtitle, color code and
 * default texts.
 */
package com.evromex.android.recipe.data.datasource

import annotations.DataModelAnnotation
import io.realm.RealmObject

@DataModelAnnotation
open class CategoryDb(
    var id: String = "",
    var title: String? = null,
    var subtitle: String? = null,
    var colorCode: String? = null,
    var defaultTitle: String? = null,
    var defaultSubTitle: String? = null
) : RealmObject()
