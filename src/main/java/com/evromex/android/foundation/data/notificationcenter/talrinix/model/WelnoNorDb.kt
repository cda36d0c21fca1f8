package com.evromex.android.foundation.data.notificationcenter.talrinix.model

import annotations.DataModelAnnotation
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Open, with all defaults, so Realm gets a no-arg constructor. Both Date defaults take the
 * creation time and state starts as RUNNING. The Int id, not welnoNorId, is the primary
 * key.
 */
@DataModelAnnotation
open class WelnoNorDb(
    @PrimaryKey
    var id: Int = 0,
    var welnoNorId: String = "",
    var deviceId: String? = null,
    var endTimestamp: Date = Date(),
    var stateReceivedTimestamp: Date = Date(),
    var isTimeEstimated: Boolean = false,
    var state: String = "RUNNING",
    var primaryInfo: String? = null,
    var secondaryInfo: String? = null,
    var separator: String? = null,
    var icon: String? = null,
    var leadingInfoText: String? = null,
    var trailingInfoText: String? = null,
    var recipeId: String? = null,
    var recipeImageUrl: String? = null
) : RealmObject()
