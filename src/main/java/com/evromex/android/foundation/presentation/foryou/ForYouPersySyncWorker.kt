/*
 * Background WorkManager job that runs a sync use case and then clears the For You
 * recommendations, blocking the worker thread on each call in turn. Any throwable, including one
 * from Koin injection inside the try, is logged and returned as failure, which WorkManager does
 * not retry, so a failed sync leaves the recommendations uncleared.
 */
package com.evromex.android.foundation.presentation.foryou

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.config.SyncUseCase
import app.usecase.engagement.ForYouResetUseCase
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ForYouPersySyncWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams), KoinComponent {

    private val persySyncService: SyncUseCase by inject()
    private val forYouSyncService: ForYouResetUseCase by inject()

    override fun doWork(): ListenableWorker.Result {
        return try {
            Logger.AppLoggerInstance.log("sync persy started")
            persySyncService.execute().blockingAwait()
            forYouSyncService.clearForYouRecommendations().blockingAwait()
            Logger.AppLoggerInstance.log("sync persy successful")
            ListenableWorker.Result.success()
        } catch (throwable: Throwable) {
            Logger.AppLoggerInstance.logError(throwable, "sync persy failed")
            ListenableWorker.Result.failure()
        }
    }
}
