/*
 * Dismisses one notification-center entry by its id through the repository and returns the
 * repository's result unchanged.
 */
package app.domain

class DeleteNotificationCenterItemUseCase(
    private val repository: NotificationCenterRepository
) {
    fun deleteItem(notificationId: String) = repository.dismissItem(notificationId)
}
