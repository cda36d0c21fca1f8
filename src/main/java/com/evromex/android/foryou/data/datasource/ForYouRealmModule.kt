/*
 * Declares a Realm library module that includes every model class in this library.
 */
package com.evromex.android.foryou.data.datasource

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class ForYouRealmModule
