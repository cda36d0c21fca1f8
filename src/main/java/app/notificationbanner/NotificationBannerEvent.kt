/*
 * Defines the banner's user actions: opening the notification center, or tapping one notification,
 * which carries its details and an optional link.
 */
package app.notificationbanner

sealed interface NotificationBannerEvent {
    data object OnNotificationCenterClick : NotificationBannerEvent
    data class OnNotificationClick(val id: String, val title: String, val message: String, val link: String?) :
        NotificationBannerEvent
}
