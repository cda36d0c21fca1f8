/*
 * Holds one notification-center entry as a Realm row, keyed by its String id.
 */
package com.evromex.android.foundation.data.notificationcenter

import annotations.DataModelAnnotation
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Open, with every argument defaulted, so Realm gets a no-arg constructor; new rows start shown
 * and not yet invoked.
 */
@DataModelAnnotation
open class NotificationCenterItemDb(
    @PrimaryKey
    var id: String = "",
    var title: String? = null,
    var message: String? = null,
    var link: String? = null,
    var type: Int? = null,
    var addedTimeStamp: Long = 0,
    var validUntilInMillis: Long = 0,
    var shouldShowNotification: Boolean = true,
    var wasInvoked: Boolean = false
) : RealmObject()
