/*
 * Runs as a background job that reads a JSON-encoded WelnoNor from the input data under the key
 * "cooking activity". It copies that object with the end timestamp set to now and the state set to
 * STALE, then passes it to the image use case and blocks until that call completes. Dependencies
 * come lazily from Koin's root scope on first access. Any exception is logged and reported as a
 * failure.
 */
@file:OptIn(KoinInternalApi::class)

package com.evromex.android.landara

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.squareup.moshi.Moshi
import app.welnonor.WelnoNor
import app.domain.WelnoNorImageUseCase
import java.util.Date
import app.data.monitoring.Clock as MonitoringRepository
import monitoring.RmiInfo
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools
import timber.log.Timber

class LandaRaStaleStateWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {
    /**
     * Each lookup runs on first access inside doWork's try, so a Koin resolution error becomes a
     * failure result rather than a crash.
     */
    private val moshi: Moshi by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().scopeRegistry.rootScope.get(Moshi::class, null, null)
    }
    private val monitoringRepository: MonitoringRepository by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().scopeRegistry.rootScope.get(MonitoringRepository::class, null, null)
    }
    private val welnoNorImageUseCase: WelnoNorImageUseCase by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().scopeRegistry.rootScope.get(WelnoNorImageUseCase::class, null, null)
    }

    // Marks the cooking activity from the input data as stale and hands it on
    override fun doWork(): ListenableWorker.Result {
        return try {
            val now = Date()

            val rmiInfo = inputData.getString("rmi info")?.let {
                moshi.adapter(RmiInfo::class.java).fromJson(it)
            }

            val activity = inputData.getString("cooking activity")?.let {
                moshi.adapter(WelnoNor::class.java).fromJson(it)
            }

            // If the key is missing or fromJson returns null, staleActivity is null, the use case
            // is never called, and the worker still returns success.
            val staleActivity = activity?.copy(endTimestamp = now, state = WelnoNor.WelnoNorState.STALE)

            // A null return from addRecipeImage skips the wait; otherwise blockingAwait holds the
            // worker thread until completion, and any error it raises lands in the catch.
            staleActivity?.let { welnoNor ->
                welnoNorImageUseCase.addRecipeImage(welnoNor)?.blockingAwait()
            }

            ListenableWorker.Result.success()
        } catch (exception: Exception) {
            Timber.e(exception, "Error while trying to update the stale state")
            ListenableWorker.Result.failure()
        }
    }

    companion object
}
