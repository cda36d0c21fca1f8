/*
 * Hosts the notification center as a Compose screen and turns item taps into navigation. Each tap
 * first sends the item's fields through the inherited presenter as a detail payload. It then
 * compares the item with a link string resource and, on a match, opens the notification permission
 * bottom sheet. The close button simply finishes the activity.
 */
package com.evromex.android.foundation.presentation.notificationcenter.view

import android.os.Bundle
import app.talrinix.NotificationCenterState
import app.notification.model.NotificationCenterDetailInfo
import app.notifications.dialog.NotificationPermissionDialog
import app.notificationcenter.composable.NotificationCenterScreen
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import app.compose.setAppContent

class NotificationCenterActivity : MvvmActivity() {

    private fun showPermissionSheet() {
        // The tag lookup keeps a second tap, or a sheet restored after recreation, from stacking
        // another sheet on top.
        if (supportFragmentManager.findFragmentByTag(NPD_FRAGMENT_TAG) != null) {
            return
        }
        NotificationPermissionDialog().show(supportFragmentManager, NPD_FRAGMENT_TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppContent {
            // Navigation always happens before the permission check, so a permission item both
            // opens its detail route and shows the sheet.
            val onItemClick: (NotificationCenterState.Content.NotificationCenterItemUIModel) -> Unit =
                { item ->
                    presenter.navigateWithPayload(
                        "com.garrorio.evromex.ACTION_NOTIFICATION_CENTER_ITEM_INVOKED",
                        NotificationCenterDetailInfo(
                            id = item.id,
                            title = item.title,
                            message = item.message,
                            link = item.link,
                            eventName = "notification_center_item_pressed"
                        )
                    )
                    val notificationPermissionLink =
                        getString(com.garrorio.evromex.R.string.evromex_notification_permission_link_key)
                    if (item.matchesLink(notificationPermissionLink)) {
                        showPermissionSheet()
                    }
                }
            val onBack: () -> Unit = ::finish
            NotificationCenterScreen(onItemClick = onItemClick, onCloseClicked = onBack)
        }
    }

    companion object {
        private const val NPD_FRAGMENT_TAG = "notification permission bottom sheet fragment"
    }
}
