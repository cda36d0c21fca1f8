/*
 * Stores one notification-center item by returning the repository's addItem Completable, which
 * completes or fails along with it.
 */
package app.domain

import io.reactivex.rxjava3.core.Completable

class SaveNotificationCenterItemUseCase(
    private val notificationCenterRepository: NotificationCenterRepository
) {

    fun save(notificationCenterItem: NotificationCenterItem): Completable =
        notificationCenterRepository.addItem(notificationCenterItem)

}
