/*
 * Declares a Realm library module that registers every RealmObject class in this library.
 */
package com.evromex.android.myrecipes.data

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class MyRecipeRealmModule
