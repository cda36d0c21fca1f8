/*
 * Stores a product in Realm under a unique id; the open class and defaulted vars give Realm the
 * subclassing and no-argument constructor it needs.
 */
package com.evromex.android.profile.data.purchases.model

import annotation.DataModelAnnotation
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@DataModelAnnotation
open class ProductDb(
    @PrimaryKey
    var id: String = "",
    var runtimeInMonths: Int = 0,
    var title: String = "",
    var description: String = ""
) : RealmObject()
