/*
 * Turns stored notification center items into system notifications, then deletes each shown item
 * from storage. doWork reads the channel setting and a snapshot of the item list with blocking Rx
 * calls. If the channel is off it deletes every item. Otherwise it passes each visible item to
 * showNotification, which builds the notification with createNotification, publishes it and then
 * deletes that item. Caught failures are logged and reported as Result.failure.
 */
package com.evromex.android.presentation.notification

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.action.ColorResources
import app.action.DrawableResources
import app.action.StringResources
import app.action.createPendingIntent
import app.di4.putActionData
import app.domain.DeleteNotificationCenterItemsUseCase
import app.domain.NotificationCenterItem
import app.domain.ObserveNotificationCenterItemsFromDbUseCase
import logging.Logger
import app.notification.model.NotificationCenterDetailInfo
import app.notification3.NotificationPublisher
import app.usecase.engagement.NotificationChannel.NOTIFICATION_CHANNEL
import app.usecase.engagement.NotificationChannelUseCase
import com.evromex.android.presentation.splash.NotificationCenterDeepLinkActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationCenterNotificationWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    private val preferences: NotificationChannelUseCase by inject()
    private val notificationRepository: ObserveNotificationCenterItemsFromDbUseCase by inject()
    private val notificationService: DeleteNotificationCenterItemsUseCase by inject()
    private val notificationDisplay: NotificationPublisher by inject()

    override fun doWork(): Result {
        try {
            // Worker.doWork runs on a background thread, so these blocking calls wait
            // synchronously for the setting and the list.
            val notifyUser = preferences.getChannelStatus(NOTIFICATION_CHANNEL).blockingGet()
            // blockingFirst takes only the first emitted list, so items stored later in this run
            // are not handled.
            val allItems = notificationRepository.observe().blockingFirst()

            if (!notifyUser) {
                // Notifications are disabled: delete all pending items
                val allIds = allItems.mapNotNull { it.notificationId }
                // mapNotNull drops items with a null notificationId, so those items are not
                // deleted here. The worker still returns failure after the deletion.
                notificationService.deleteItems(allIds).blockingAwait()
                return Result.failure()
            }
            // An empty list is reported as failure rather than success.
            if (allItems.isEmpty()) {
                return Result.failure()
            }

            // Hidden items are neither shown nor deleted, so they stay stored for a later run.
            val visibleItems = allItems.filter { it.isVisible }
            visibleItems.forEach { showNotification(it) }
            return Result.success()
        } catch (exc: RuntimeException) {
            Logger.d(exc, "notification center notification worker failed")
        } catch (exc: InterruptedException) {
            Logger.d(exc, "notification center notification worker interrupted")
        }

        return Result.failure()
    }

    private fun createNotification(
        notificationId: String,
        title: String,
        message: String,
        link: String?
    ): Notification {
        val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL.id)
        // notificationId.toInt() is used as the PendingIntent request code. A non-numeric id
        // throws NumberFormatException, a RuntimeException, which doWork catches, skipping every
        // remaining item.
        builder
            .setSmallIcon(DrawableResources.ic_notification)
            .setColor(ContextCompat.getColor(context, ColorResources.primary_color))
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(
                createPendingIntent(
                    context,
                    requestCode = notificationId.toInt(),
                    notificationId,
                    activityClass = NotificationCenterDeepLinkActivity::class.java
                ) {
                    // The detail info travels with the intent, so
                    // NotificationCenterDeepLinkActivity receives the id, text, link and event
                    // name when the notification is tapped.
                    putActionData(
                        NotificationCenterDetailInfo(
                            id = notificationId,
                            title = title,
                            message = message,
                            link = link,
                            eventName = "notification_system_notification_pressed"
                        )
                    )
                }
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
        return builder.build()
    }

    /**
     * Displays a System Notification. If the data is invalid, it will not be processed and no notification will be shown.
     */
    private fun showNotification(notification: NotificationCenterItem) {
        // The list order must match the destructuring order below. If any field is null, for
        // example the title, filterNotNull leaves 2 of 3 values, the sizes differ, and the item is
        // skipped without being shown or deleted.
        val params = notification.run { listOf(notificationId, title, message) }
        val (notificationId, title, message) = params.filterNotNull().takeIf {
            it.size == params.size
        } ?: return

        // The item is deleted only after the publish call returns, one delete call per shown item.
        notificationDisplay.showNotification(
            notificationId = notificationId.toInt(),
            notification = createNotification(
                notificationId = notificationId,
                title = title,
                message = message,
                link = notification.link
            ),
            channelId = NOTIFICATION_CHANNEL.id,
            channelNameRes = StringResources.notification_center
        )

        //Delete notification
        notificationService.deleteItems(listOf(notificationId)).blockingAwait()
    }
}
