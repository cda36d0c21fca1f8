/*
 * Turns a notification channel on or off by passing the channel's id and the flag to the settings
 * repository.
 */
package app.usecase.engagement

class NotificationChannelWriteUseCase(
    private val notificationRepository: NotificationSettingsRepository
) {
    fun setChannelEnabled(
        channel: NotificationChannel,
        enabled: Boolean
    ) = notificationRepository.setChannelEnabled(channel.getChannelId(), enabled)
}
