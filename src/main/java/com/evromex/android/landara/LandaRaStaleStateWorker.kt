package com.evromex.android.landara

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.squareup.moshi.Moshi
import app.welnonor.WelnoNor
import app.domain.WelnoNorImageUseCase
import java.util.Date
import monitoring.MonitoringRepository
import monitoring.RmiInfo

/**
 * Turns the cooking activity passed in the input data into a stale copy.
 */
class LandaRaStaleStateWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), Zh.a_2 {
    private val moshi: Moshi by lazy(pi.a_2.a.b()) {
        getKoin().d().b().c(Moshi::class, null, null)
    }
    private val monitoringRepository: MonitoringRepository by lazy(pi.a_2.a.b()) {
        getKoin().d().b().c(MonitoringRepository::class, null, null)
    }
    private val welnoNorImageUseCase: WelnoNorImageUseCase by lazy(pi.a_2.a.b()) {
        getKoin().d().b().c(WelnoNorImageUseCase::class, null, null)
    }

    // Marks the cooking activity from the input data as stale and hands it on
    override fun p(): ListenableWorker.Result {
        // Any exception, including malformed JSON in either input, is logged and ends in the
        // failure result.
        return try {
            val now = Date()

            val rmiInfo = f().j("rmi info")?.let {
                moshi.adapter(RmiInfo::class.java).fromJson(it)
            }

            val activity = f().j("cooking activity")?.let {
                moshi.adapter(WelnoNor::class.java).fromJson(it)
            }

            // The end timestamp is the time this worker runs. If the activity input is missing,
            // nothing is updated, but the same result as a normal run is returned.
            val staleActivity = activity?.copy(endTimestamp = now, state = WelnoNor.WelnoNorState.STALE)

            staleActivity?.let { welnoNor ->
                welnoNorImageUseCase.addRecipeImage(welnoNor)?.l()
            }

            ListenableWorker.Result.c()
        } catch (exception: Exception) {
            Bi.a_2.a.d(exception, "Error while trying to update the stale state")
            ListenableWorker.Result.a()
        }
    }

    companion object
}
