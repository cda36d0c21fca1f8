/*
 * Groups every Realm model class of this library into one library module.
 */
package com.evromex.android.galtarex.data.datasource

import io.realm.annotations.RealmModule

@RealmModule(library = true, allClasses = true)
class GaltaRexRealmModule
