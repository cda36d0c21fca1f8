package app.usecase.engagement

class NotificationChannelWriteUseCase(
    private val notificationRepository: NotificationRepository
) {
    /**
     * Only the channel id and the flag reach the repository.
     */
    fun setChannelEnabled(
        channel: NotificationChannel,
        enabled: Boolean
    ) = notificationRepository.updateChannelState(channel.getChannelId(), enabled)
}
