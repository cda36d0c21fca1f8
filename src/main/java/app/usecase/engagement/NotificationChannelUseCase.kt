/*
 * Reports whether a notification channel is enabled by looking it up under the id from
 * getChannelId.
 */
package app.usecase.engagement

class NotificationChannelUseCase(
    private val notificationRepository: NotificationSettingsRepository
) {
    fun getChannelStatus(channel: NotificationChannel) =
        notificationRepository.isChannelEnabled(channel.getChannelId())
}
