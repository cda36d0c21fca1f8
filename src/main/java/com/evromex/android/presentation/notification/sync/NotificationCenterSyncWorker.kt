/*
 * Runs a background job that syncs, then clears the notification center, then marks all
 * notifications read, waiting for the whole chain before it returns. On success it passes
 * NotificationCenterNotificationWorker to WorkScheduler with a five-minute delay and a shared tag.
 * On a RuntimeException it cancels all work under that same tag and reports failure.
 */
package com.evromex.android.presentation.notification.sync

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.evromex.android.presentation.notification.NotificationCenterNotificationWorker
import app.data.config.SyncUseCase
import app.domain.ClearNotificationCenterUseCase
import app.domain.MarkAllNotificationsReadUseCase
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sync.WorkScheduler
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class NotificationCenterSyncWorker(private val context: Context, params: WorkerParameters) : Worker(context, params),
    KoinComponent {

    /**
     * Koin's inject is lazy, so these are resolved on first use inside doWork, not when the worker
     * is built.
     */
    private val syncUseCase: SyncUseCase by inject()
    private val notificationCenterRepository: ClearNotificationCenterUseCase by inject()
    private val notificationSettings: MarkAllNotificationsReadUseCase by inject()

    override fun doWork(): Result {
        return try {
            Logger.i("sync notification center started")

            // andThen starts each step only after the previous one completes, and blockingAwait
            // holds this worker thread until the chain ends; an error in any step skips the
            // remaining steps and is thrown here.
            syncUseCase.execute()
                .andThen(
                    notificationCenterRepository.clear()
                ).andThen(
                    notificationSettings.markAllRead()
                )
                .blockingAwait()

            // TimeUnit.MINUTES.toMillis(5) gives 300000 ms.
            val pushReminderDelayMillis = PUSH_INTERVAL_MILLIS
            Logger.i("Next Push scheduled in $pushReminderDelayMillis Milliseconds")
            WorkScheduler.replaceWork(
                context = context,
                workerClass = NotificationCenterNotificationWorker::class.java,
                workName = "notification center notification worker",
                tag = WORK_MANAGER_TAG,
                delay = pushReminderDelayMillis
            )
            Logger.i("sync notification center finished")
            Result.success()
        } catch (e: RuntimeException) {
            // Only RuntimeException is caught, so any other throwable escapes doWork without this
            // cleanup.
            Logger.e(e, "Fetch notification center items failed. Canceling workers with tag $WORK_MANAGER_TAG")
            // This is the same tag given to replaceWork above, so cancelling by it also reaches
            // work scheduled with that tag.
            WorkManager.getInstance(context).cancelAllWorkByTag(WORK_MANAGER_TAG)
            Result.failure()
        }
    }

    companion object {
        private val PUSH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(5)

        private const val WORK_MANAGER_TAG = "notification center worker tag"
    }
}
