/*
 * Realm module declaration that lets this library expose its RealmObject classes.
 */
package com.evromex.android.planner.data

import io.realm.annotations.RealmModule

/**
 * Library modules need library = true; allClasses includes every model here.
 */
@RealmModule(
    library = true,
    allClasses = true
)
class PlannerRealmModule
