/*
 * Schedules a local notification in the notification center. It fetches the configured lifespan
 * from the feature-toggle repository, maps the local item to a NotificationCenterItem with that
 * lifespan, and saves the result. Saving starts only after a lifespan is emitted. An error from
 * the lifespan source or from saving ends the returned Completable.
 */
package app.domain

import app.data.config.FeatureToggleRepository
import io.reactivex.rxjava3.core.Completable

class ScheduleLocalNotificationUseCase(
    private val saveNotificationCenterItemUseCase: SaveNotificationCenterItemUseCase,
    private val featureToggleRepository: FeatureToggleRepository,
    private val mapper: NotificationCenterItemMapper
) {

    /**
     * createdAt is taken when the lifespan arrives, not when this method is called, so the expiry
     * counts from the time of mapping.
     */
    fun saveLocalNotification(domainModel: LocalNotificationCenterItem): Completable =
        featureToggleRepository.getLifespanInSeconds().flatMapCompletable { lifespanInSeconds ->
            saveNotificationCenterItemUseCase.save(
                notificationCenterItem = mapper.mapToNotificationCenterItem(
                    localNotificationCenterItem = domainModel,
                    lifespanInSeconds = lifespanInSeconds
                )
            )
        }

}
