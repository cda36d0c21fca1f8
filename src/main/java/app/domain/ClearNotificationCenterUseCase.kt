/*
 * Clears the notification center by returning the repository's dismissAll Completable unchanged.
 */
package app.domain

import io.reactivex.rxjava3.core.Completable

class ClearNotificationCenterUseCase(
    private val notificationCenterRepository: NotificationCenterRepository
) {

    fun clear(): Completable = notificationCenterRepository.dismissAll()

}
