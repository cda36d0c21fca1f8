package app.usecase.engagement

/**
 * The app's notification channels: the id that the system channel and the stored setting take.
 */
enum class NotificationChannel(val id: String) {
    NOTIFICATION_CHANNEL("notifications");

    fun getChannelId(): String = id
}
