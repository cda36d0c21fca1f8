package app.usecase.engagement

class NotificationChannelUseCase(
    private val notificationRepository: NotificationRepository
) {
    /**
     * Only the channel id, not the channel itself, reaches the repository.
     */
    fun getChannelStatus(channel: NotificationChannel) =
        notificationRepository.getChannelState(channel.getChannelId())
}
