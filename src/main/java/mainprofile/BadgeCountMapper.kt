/*
 * Counts active notification items for a badge, and reports null instead of zero.
 */
package mainprofile

import app.domain.NotificationCenterItem

class BadgeCountMapper {
    fun countUnreadItems(notificationCenterItems: List<NotificationCenterItem>): Int? {
        val activeItems = mutableListOf<NotificationCenterItem?>()
        for (notification in notificationCenterItems) {
            if (notification.isActive) {
                activeItems.add(notification)
            }
        }
        val activeCount = activeItems.size
        // Zero becomes null: three inactive items give null, while two active and one inactive
        // give 2.
        return if (activeCount != 0) activeCount else null
    }
}
