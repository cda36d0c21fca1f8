/*
 * Wraps WorkManager to enqueue unique one-time and periodic work, both requiring a connected
 * network and no other device conditions. It also joins scope lists into the single string passed
 * as work input. Reusing a work name replaces whatever is queued under it.
 */
package sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit

object WorkScheduler {

    fun List<String>.joinScopes(): String {
        // ["a","b"] becomes "a|b", and an empty list becomes an empty string.
        return this.joinToString("|")
    }

    fun replaceWork(
        context: Context,
        workerClass: Class<out ListenableWorker>,
        workName: String,
        tag: String? = null,
        delay: Long = 0,
        inputData: String? = null
    ) {
        // The delay is in milliseconds, and zero starts the work as soon as constraints allow.
        val work = OneTimeWorkRequest.Builder(workerClass)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setConstraints(
                Constraints(
                    requiresCharging = false,
                    requiredNetworkType = NetworkType.CONNECTED,
                    requiresBatteryNotLow = false,
                    requiresStorageNotLow = false
                )
            )
        if (tag != null) {
            work.addTag(tag)
        }
        // Workers read the string under the key "input data"; a null inputData is stored as a null
        // value.
        val newSyncRequest: OneTimeWorkRequest = work.setInputData(workDataOf("input data" to inputData)).build()
        // REPLACE cancels any unfinished work with this name before enqueuing the new request.
        WorkManager.getInstance(context).enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, newSyncRequest)
    }

    /**
     * The period is in milliseconds, and WorkManager raises periods below its minimum interval of
     * fifteen minutes; the first run waits initialDelay milliseconds. CANCEL_AND_REENQUEUE replaces
     * any existing periodic work with the same name.
     */
    fun scheduleWork(
        context: Context,
        workerClass: Class<out ListenableWorker>,
        workName: String,
        tag: String? = null,
        schedulePeriod: Long,
        initialDelay: Long = 0
    ) {
        val newSyncRequest = PeriodicWorkRequest
            .Builder(workerClass, schedulePeriod, TimeUnit.MILLISECONDS)
            .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
            .setConstraints(
                Constraints(
                    requiresCharging = false,
                    requiredNetworkType = NetworkType.CONNECTED,
                    requiresBatteryNotLow = false,
                    requiresStorageNotLow = false
                )
            )
            .apply {
                // A null tag adds nothing, matching the explicit check in replaceWork.
                tag?.let { addTag(it) }
            }
            .build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(workName, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, newSyncRequest)
    }
}
