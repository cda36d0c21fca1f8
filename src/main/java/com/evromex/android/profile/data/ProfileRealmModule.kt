/*
 * Realm library module that includes every Realm model class of this module.
 */
package com.evromex.android.profile.data

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class ProfileRealmModule
