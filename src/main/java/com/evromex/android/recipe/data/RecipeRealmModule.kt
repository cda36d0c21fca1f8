/*
 * Realm library module that bundles all Realm model classes compiled alongside it.
 */
package com.evromex.android.recipe.data

import io.realm.annotations.RealmModule

@RealmModule(
        allClasses = true,
        library = true
)
class RecipeRealmModule
