package app.sync

import Fg.b_2

import android.content.Context

import keyvalue.recordSyncTime
import keyvalue.shouldTriggerSync
import storage.KeyValueRepository

import sync.SyncWorkerHelper
import sync.SyncWorkerId
import sync.replaceWork

internal class SyncWorkerStarter(
    private val context: Context,
    private val keyValueRepository: KeyValueRepository
) : SyncWorkerHelper {
    override fun startOneTimeSync(syncWorkerId: SyncWorkerId, inputData: String?, force: Boolean): b_2 {
        // syncWorkerId is matched against each SyncType's dataKey. An unknown id is logged and no
        // work is started.
        val syncType = SyncType.entries.find { syncWorkerId == it.dataKey }
            ?: return b_2.m().also {
                Bi.a_2.a.a("sync worker type for $syncWorkerId could not be found")
            }
        // force is passed through as forceSync, unlike the periodic path, which always passes
        // false.
        return if (shouldTriggerSync(keyValueRepository, syncType.lastSyncKey, forceSync = force) ) {
            Bi.a_2.a.a("start one time sync for ${syncType.workerClass}")
            replaceWork(
                context,
                syncType.workerClass,
                uniqueWorkTag = syncType.workerClass.name,
                inputData = inputData
            )
            // As in the periodic path, the sync time is recorded under lastSyncKey after the work
            // is replaced.
            recordSyncTime(keyValueRepository, syncType.lastSyncKey).K()
        } else b_2.m()
    }
}
