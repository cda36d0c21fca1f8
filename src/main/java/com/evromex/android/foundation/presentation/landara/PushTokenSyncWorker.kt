/*
 * Syncs the push token in the background, then makes one of two follow-up calls depending on
 * whether the app may post notifications. Each step blocks until it completes, so the follow-up
 * starts only after the sync. Any throwable from any step is logged and ends the run with a
 * failure result.
 */
package com.evromex.android.foundation.presentation.landara

import timber.log.Timber
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.Worker
import app.data.config.SyncUseCase
import app.usecase.engagement.MonitoringActionUseCase
import app.usecase.engagement.MonitoringCacheUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PushTokenSyncWorker(
    private val context: Context, workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {
    private val syncUseCase: SyncUseCase by inject()
    private val pushTokenRegistrar: MonitoringActionUseCase by inject()
    private val pushPermissionRegistrar: MonitoringCacheUseCase by inject()
    override fun doWork(): Result {
        return try {
            val logger = Timber
            logger.d("Sync Firebase-Push token started")
            syncUseCase.execute().blockingAwait()
            // Only Android 13 (API 33) and later take the first branch, and only when
            // notifications are off. On API 32 a disabled setting still goes to the else branch.
            if (Build.VERSION.SDK_INT >= 33
                && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                pushPermissionRegistrar.clearMonitoringCache().blockingAwait()
            } else {
                pushTokenRegistrar.runMonitoringAction().blockingAwait()
            }
            logger.d("Sync Firebase-Push token finished")
            Result.success()
        } catch (e: Throwable) {
            Timber.e(e, "Sync Firebase-Push token failed")
            // A failure result is final for this run, so WorkManager does not schedule a retry.
            return Result.failure()
        }
    }
}
