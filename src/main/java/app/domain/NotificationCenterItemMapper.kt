/*
 * Builds a NotificationCenterItem from a local item: it copies title, message, link and type,
 * stamps the creation time and derives the expiry from the lifespan.
 */
package app.domain

class NotificationCenterItemMapper {

    /**
     * createdAt defaults to the wall-clock time at the moment of the call; callers may pass a
     * fixed value instead.
     */
    fun mapToNotificationCenterItem(
        localNotificationCenterItem: LocalNotificationCenterItem,
        lifespanInSeconds: Long,
        createdAt: Long = System.currentTimeMillis()
    ): NotificationCenterItem = NotificationCenterItem(
        localNotificationCenterItem.title,
        localNotificationCenterItem.message,
        localNotificationCenterItem.link
    ).apply {
        // The explicit receiver is needed because the parameter createdAt shadows the property of
        // the same name inside apply.
        this@apply.createdAt = createdAt
        applyLifespan(createdAt, lifespanInSeconds)
        type = localNotificationCenterItem.type
    }

}
