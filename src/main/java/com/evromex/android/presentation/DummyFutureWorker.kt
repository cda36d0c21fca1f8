/*
 * WorkManager worker whose doWork writes one fixed message through the shared Logger and then
 * returns Result.success(), so WorkManager marks the job finished and does not retry it.
 */
package com.evromex.android.presentation

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.Logger

class DummyFutureWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {}

    override fun doWork(): Result {
        Logger.instance.log("DummyFutureWorker doWork() - A long time has passed...")
        return Result.success()
    }
}
