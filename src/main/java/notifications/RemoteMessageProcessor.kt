/*
 * Builds a system notification from a PushMessage and gives it to the publisher under the
 * message's int id, with the channel and the notification-centre label. dismiss cancels through
 * the system notification manager by an int id, so it can remove what display posted under that
 * id.
 */
package notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.action.ColorResources
import app.action.DrawableResources
import app.action.StringResources
import app.action.createPendingIntent
import app.di4.putActionData
import app.notification.model.NotificationCenterDetailInfo
import app.notification3.NotificationPublisher
import app.usecase.engagement.NotificationChannel.NOTIFICATION_CHANNEL
import com.evromex.android.presentation.splash.NotificationCenterDeepLinkActivity

/**
 * Shows a push message as a system notification on the notification channel, opened like a
 * notification-centre item, or removes the one shown under its id.
 */
class RemoteMessageProcessor(
    private val context: Context,
    private val notificationPublisher: NotificationPublisher,
) {
    fun display(message: PushMessage) {
        // The text form of the id serves both as an argument to the pending intent and as the
        // detail info's id.
        val id = message.id.toString()
        // setWhen uses the push's receive time, not the moment of display. Auto-cancel removes the
        // notification once it is tapped.
        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL.id)
            .setSmallIcon(DrawableResources.ic_notification)
            .setColor(ContextCompat.getColor(context, ColorResources.primary_color))
            .setContentTitle(message.title)
            .setContentText(message.message)
            .setWhen(message.receivedTime.time)
            .setContentIntent(
                createPendingIntent(context, requestCode = message.id, id, activityClass = NotificationCenterDeepLinkActivity::class.java) {
                    // The detail info carries the message's title, text and link, plus the string
                    // that names this kind of press.
                    putActionData(
                        NotificationCenterDetailInfo(id, message.title, message.message, message.link, "notification_system_notification_pressed")
                    )
                }
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()
        // The same int id is passed to the publisher here and to dismiss later.
        notificationPublisher.showNotification(message.id, notification, NOTIFICATION_CHANNEL.id, StringResources.notification_center)
    }

    /**
     * Cancelling an id that has nothing shown does nothing.
     */
    fun dismiss(id: Int) = NotificationManagerCompat.from(context).cancel(id)
}
