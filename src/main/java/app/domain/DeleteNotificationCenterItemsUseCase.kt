/*
 * Dismisses several notification-center entries in a single repository call, passing the id list
 * through unchanged.
 */
package app.domain

class DeleteNotificationCenterItemsUseCase(
    private val repository: NotificationCenterRepository
) {
    fun deleteItems(notificationIds: List<String>) = repository.dismissItems(notificationIds)
}
