/*
 * Runs as a background WorkManager job that first validates the token and then fetches
 * notification center items, and decides the next step from the outcome. On failure it logs,
 * cancels every job carrying the notification center tag and reports failure. On success it queues
 * NotificationCenterNotificationWorker under that same tag after a five-minute delay. Dependencies
 * come from the Koin root scope on first use, so the worker needs no constructor injection.
 */
package com.evromex.android.presentation.notification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import auth.ValidateTokenUseCase
import component.KoinScopeComponent
import java.util.concurrent.TimeUnit
import logging.AppLogger
import notificationcenter.NotificationCenterRepository
import platform.KoinDefaults
import work.WorkScheduler
import workmanager.WorkManager

class NotificationCenterSyncWorker(
        private val context: Context,
        workerParams: WorkerParameters
) : Worker(context, workerParams), KoinScopeComponent {

    // Dependencies are resolved lazily from the root scope
    private val syncUseCase: ValidateTokenUseCase by lazy(KoinDefaults.defaultLazyMode()) {
        getScope().scopeRegistry.rootScope.get(ValidateTokenUseCase::class, null, null)
    }
    private val repository: NotificationCenterRepository by lazy(KoinDefaults.defaultLazyMode()) {
        getScope().scopeRegistry.rootScope.get(NotificationCenterRepository::class, null, null)
    }

    override fun doWork(): Result {
        // blockingGet waits on the worker thread and yields the error or null. andThen only
        // fetches after validation completes, so a validation error skips the fetch.
        return syncUseCase()
                .andThen(repository.fetchItems())
                .blockingGet()
                ?.let { exception ->
                    AppLogger.debug(exception, "Fetch notification center items failed. Canceling workers with tag notification center worker tag")
                    WorkManager.getInstance(context).cancelAllWorkByTag("notification center worker tag")
                    Result.failure()
                } ?: run {
            // No exception happened -> schedule the next notification worker run
            AppLogger.info("Next Push scheduled in $PUSH_INTERVAL_MILLIS Milliseconds")
            WorkScheduler.schedule(
                    context = context,
                    workerClass = NotificationCenterNotificationWorker::class.java,
                    uniqueWorkName = "notification center notification worker",
                    workerTag = "notification center worker tag",
                    delay = PUSH_INTERVAL_MILLIS
            )
            Result.success()
        }
    }

    private companion object {
        /**
         * 5 minutes is 300000 ms, which is also the number printed in the log line.
         */
        private val PUSH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(5)
    }
}
