package notification

import notification.consent.View

/**
 * The notification settings screen as the consent presenter's [View]: the notification switch, and
 * the push-token button that the RMI option shows.
 */
interface NotificationConsentView : View {
    fun setNotificationToggle(enabled: Boolean)

    fun setButtonVisible(visible: Boolean)

    override fun setNotificationsEnabled(enabled: Boolean) = setNotificationToggle(enabled)

    override fun setRmiEnabled(enabled: Boolean) = setButtonVisible(enabled)
}
