/*
 * Builds a domain NotificationCenterItem from a stored NotificationCenterItemDb. Title, message
 * and link go through the constructor, and the id, timestamps and type are set as properties.
 * shouldShowNotification becomes visibility and wasInvoked becomes dismissed.
 */
package app.notificationcenter

import app.domain.NotificationCenterItem
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb

class NotificationCenterItemDbMapper {

    fun toDomainItem(dbModel: NotificationCenterItemDb): NotificationCenterItem {
        return NotificationCenterItem(dbModel.title, dbModel.message, dbModel.link).apply {
            notificationId = dbModel.id
            createdAt = dbModel.addedTimeStamp
            expiresAt = dbModel.validUntilInMillis
            visibility = dbModel.shouldShowNotification
            dismissed = dbModel.wasInvoked
            type = dbModel.type
        }
    }
}
