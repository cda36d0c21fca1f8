/*
 * Returns the Completable produced by the repository's fetchItems() call, without adding any other
 * step to it.
 */
package app.domain

import io.reactivex.rxjava3.core.Completable

class MarkAllNotificationsReadUseCase(
    private val notificationCenterRepository: NotificationCenterRepository
) {

    fun markAllRead(): Completable = notificationCenterRepository.fetchItems()

}
