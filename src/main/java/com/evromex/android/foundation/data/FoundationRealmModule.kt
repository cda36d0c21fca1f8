/*
 * Declares a Realm library module that covers all Realm model classes in this module.
 */
package com.evromex.android.foundation.data

import io.realm.annotations.RealmModule

@RealmModule(
    allClasses = true,
    library = true,
)
class FoundationRealmModule
