/*
 * Handles launches from notification center items: a NotificationCenterDetailInfo extra under
 * "action data" makes the presenter perform that item's action and skips routing; without it,
 * normal splash routing runs.
 */
package com.evromex.android.presentation.splash

import android.os.Parcelable
import app.notification.model.NotificationCenterDetailInfo

class NotificationCenterDeepLinkActivity : SplashScreenActivity() {

    override fun handleDeepLink() {
        val actionData = intent.getParcelableExtra<Parcelable>("action data") as? NotificationCenterDetailInfo
        if (actionData != null) {
            presenter.performAction("com.garrorio.evromex.ACTION_NOTIFICATION_CENTER_ITEM_INVOKED", actionData)
            return
        }
        super.handleDeepLink()
    }
}
