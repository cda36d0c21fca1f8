/*
 * Runs a sync and then a data clear as one background job, blocking on each step in turn. Any
 * throwable is logged and ends the run with a failure result.
 */
package com.evromex.android.foundation.presentation.landara

import timber.log.Timber
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.Worker
import app.data.config.SyncUseCase
import app.data.monitoring.MonitoringDataClearUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RmiDevicesSyncWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {
    private val devicesSyncUseCase: SyncUseCase by inject()
    private val rmiDevicesSync: MonitoringDataClearUseCase by inject()
    /**
     * WorkManager calls doWork on a background thread, so the blocking waits below do not hold the
     * main thread.
     */
    override fun doWork(): Result {
        return try {
            val logger = Timber
            logger.d("sync rmi devices started")
            devicesSyncUseCase.execute().blockingAwait()
            // Runs only if the sync above completed without throwing.
            rmiDevicesSync.clearMonitoringData().blockingAwait()
            logger.d("sync rmi devices successful")
            Result.success()
        } catch (e: Throwable) {
            Timber.e(e, "sync rmi devices failed")
            return Result.failure()
        }
    }
}
