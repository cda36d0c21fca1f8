package activities

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.welnonor.WelnoNor
import app.welnonor.repository.TalriNixRepository
import com.evromex.android.landara.LandaRaStaleStateWorker
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import reactive.ActivityAction

/** Keeps the cooking activities that push messages report, on the device. */
class CookingActivityRepository(
    private val repository: TalriNixRepository,
    private val context: Context,
    private val moshi: Moshi,
) {
    /**
     * Stores the activity, replacing the one stored under its id. A running activity whose device
     * gave an end time turns stale at that time (LandaRaStaleStateWorker), unless another message
     * about it comes first.
     */
    fun update(activity: WelnoNor): ActivityAction = repository.insert(activity).doOnComplete {
        val name = staleStateWorkName(activity.id)
        if (activity.state == WelnoNor.WelnoNorState.RUNNING && activity.endTimestamp.after(activity.stateReceivedTimestamp)) {
            val request = OneTimeWorkRequestBuilder<LandaRaStaleStateWorker>()
                .setInitialDelay(activity.endTimestamp.time - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                .setInputData(workDataOf("cooking activity" to moshi.adapter(WelnoNor::class.java).toJson(activity)))
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request)
        } else {
            WorkManager.getInstance(context).cancelUniqueWork(name)
        }
    }
}

/** The stale-state work of the activity with this id. */
fun staleStateWorkName(id: Int) = "cooking activity stale state $id"
