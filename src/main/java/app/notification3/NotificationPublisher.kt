/*
 * Posts a prepared notification under a caller-chosen id, first making sure its channel exists
 * with a name taken from a string resource. The channel is registered on every call, before the
 * permission check, so it exists even when posting is refused.
 */
package app.notification3

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

class NotificationPublisher(private val context: Context) {

    /**
     * Lint's missing-permission warning is suppressed because the grant is checked by hand below.
     */
    @SuppressLint("MissingPermission")
    fun showNotification(
        notificationId: Int,
        notification: Notification,
        channelId: String,
        channelNameRes: Int,
    ) {
        createChannel(channelId, channelNameRes)

        // From Android 13 on, posting needs the runtime POST_NOTIFICATIONS grant; without it the
        // notification is dropped silently, with no error to the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }

    private fun createChannel(channelId: String, channelNameRes: Int) {
        val name = context.getString(channelNameRes)
        val channel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT)

        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }
}
