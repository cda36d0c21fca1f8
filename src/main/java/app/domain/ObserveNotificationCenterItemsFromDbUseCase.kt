/*
 * Streams the stored notification-center items from the repository's getItems(), without mapping
 * them.
 */
package app.domain

class ObserveNotificationCenterItemsFromDbUseCase(
    private val notificationCenterRepository: NotificationCenterRepository
) {
    fun observe() = notificationCenterRepository.getItems()
}
