/*
 * Realm-stored recommendation keyed by id, with title and images nullable but defaulting to
 * non-null values.
 */
package com.evromex.android.foundation.data.recommender

import annotations.DataModelAnnotation
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every property has a default, giving the no-argument constructor Realm requires.
 */
@DataModelAnnotation
open class RecipeRecommendationDb(

    @PrimaryKey
    open var id: String = "",

    open var title: String? = "",

    open var images: RealmList<String>? = RealmList()

) : RealmObject()
