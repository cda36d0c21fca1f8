/*
 * Converts a domain NotificationCenterItem into the NotificationCenterItemDb row shape used by the
 * notification store.
 */
package app.notificationcenter

import app.domain.NotificationCenterItem
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb

class NotificationCenterItemToDbMapper {

    fun toDbItem(notificationCenterItem: NotificationCenterItem): NotificationCenterItemDb {
        // The row id is the item's hashCode as a string. A null createdAt or expiresAt is stored
        // as 0, so these columns never hold null.
        return NotificationCenterItemDb(
            notificationCenterItem.hashCode().toString(),
            notificationCenterItem.title,
            notificationCenterItem.message,
            notificationCenterItem.link,
            notificationCenterItem.type,
            notificationCenterItem.createdAt ?: 0,
            notificationCenterItem.expiresAt ?: 0
        )
    }
}
