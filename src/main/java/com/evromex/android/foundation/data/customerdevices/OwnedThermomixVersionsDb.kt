/*
 * Realm record keyed by its version string, so each version is stored at most once.
 */
package com.evromex.android.foundation.data.customerdevices

import androidx.annotation.Keep

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class OwnedThermomixVersionsDb(@PrimaryKey var thermomixVersion: String = "") : RealmObject()
