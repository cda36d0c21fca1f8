package app.notification3

import app.notificationtype.NotificationCenterItemType
import com.garrorio.evromex.R

/**
 * The notification-centre items that the app adds itself on login (NotificationCenterItemProvider):
 * their title, message (with one value), link, and kind.
 */
enum class NotificationItemType(val titleRes: Int, val messageRes: Int, val linkRes: Int, val type: Int) {
    /** A trial membership: the message gives its end date, the link opens the membership. */
    WELCOME_ITEM(R.string.welcome_item_title, R.string.welcome_item_message, R.string.welcome_item_link, NotificationCenterItemType.TRACKED),

    /** Notifications are not allowed: the link opens the notification permission sheet. */
    NOTIFICATION_SETUP_ITEM(R.string.notification_setup_item_title, R.string.notification_setup_item_message, R.string.evromex_notification_permission_link_key, NotificationCenterItemType.TRACKED),
}

/** The item kinds under the name that NotificationTextBuilder gives them. */
typealias NotificationSpec = NotificationItemType
