package app.notificationtype

/**
 * The kinds of notification-centre item, stored in NotificationCenterItemDb.type: items fetched
 * from the notifications feed, and items the app itself adds whose reading is tracked (only those
 * count as unread).
 */
object NotificationCenterItemType {
    const val REMOTE = 0
    const val TRACKED = 1
}
