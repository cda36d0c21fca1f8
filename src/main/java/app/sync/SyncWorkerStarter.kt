/*
 * Starts one-time or periodic sync work for the SyncType whose dataKey matches the given id,
 * naming the work after the worker class. A one-time sync runs only when the last-sync check for
 * that type passes or is forced. It replaces any work under the same name and then records the
 * sync time.
 */
package app.sync

import io.reactivex.rxjava3.core.Completable

import android.content.Context
import androidx.work.ListenableWorker

import app.keyvalue.recordSyncTime
import app.keyvalue.shouldTriggerSync
import app.repository.KeyValueRepository
import timber.log.Timber

import sync.SyncWorkerHelper
import sync.SyncWorkerId
import sync.WorkScheduler.replaceWork
import sync.WorkScheduler.scheduleWork

internal class SyncWorkerStarter(
    private val context: Context,
    private val keyValueRepository: KeyValueRepository
) : SyncWorkerHelper {
    override fun startOneTimeSync(syncWorkerId: SyncWorkerId, inputData: String?, force: Boolean): Completable {
        // ALL starts each sync below with the same input data and force flag.
        if (syncWorkerId == sync.SyncType.ALL) {
            return Completable.merge(SyncType.values().map { startOneTimeSync(it.dataKey, inputData, force) })
        }
        // An id with no matching type is logged and completes without starting work.
        val syncType = SyncType.values().find { syncWorkerId == it.dataKey }
            ?: return Completable.complete().also {
                Timber.d("sync worker type for $syncWorkerId could not be found")
            }
        // The check and replaceWork run at call time; the returned completable only records the
        // time, and a failure there is turned into completion.
        return if (keyValueRepository.shouldTriggerSync(syncType.lastSyncKey, force = force) ) {
            Timber.d("start one time sync for ${syncType.workerClass}")
            @Suppress("UNCHECKED_CAST")
            replaceWork(
                context,
                syncType.workerClass as Class<out ListenableWorker>,
                workName = syncType.workerClass.name,
                inputData = inputData
            )
            keyValueRepository.recordSyncTime(syncType.lastSyncKey).onErrorComplete()
        } else Completable.complete()
    }

    override fun schedulePeriodic(syncWorkerId: SyncWorkerId, markAsImmediate: Boolean): Completable {
        // Unlike the one-time path, an unknown id completes here without a log.
        val syncType = SyncType.values().find { syncWorkerId == it.dataKey } ?: return Completable.complete()
        // Under the same name as the one-time sync; a sync that has just run puts the first
        // periodic run one interval away and is recorded as the last sync.
        val period = SyncIntervals.getIntervalMillis(false)
        @Suppress("UNCHECKED_CAST")
        scheduleWork(
            context,
            syncType.workerClass as Class<out ListenableWorker>,
            workName = syncType.workerClass.name,
            schedulePeriod = period,
            initialDelay = if (markAsImmediate) period else 0
        )
        // Without markAsImmediate the first run is due at once, so no time is recorded here.
        return if (markAsImmediate) keyValueRepository.recordSyncTime(syncType.lastSyncKey).onErrorComplete() else Completable.complete()
    }
}
