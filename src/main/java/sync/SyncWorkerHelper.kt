package sync

import io.reactivex.rxjava3.core.Completable

/**
 * Starts one-time syncs (app.sync.SyncWorkerStarter). inputData reaches each worker under "input
 * data"; force starts it even when its last sync is recent.
 */
interface SyncWorkerHelper {
    fun startOneTimeSync(syncWorkerId: SyncWorkerId, inputData: String?, force: Boolean): Completable

    /** Schedules the periodic sync; markAsImmediate counts a sync that has just run as its first run. */
    fun schedulePeriodic(syncWorkerId: SyncWorkerId, markAsImmediate: Boolean): Completable
}

/** The scopes as the one "|"-joined string the workers read. */
fun List<String>.join(): String = with(WorkScheduler) { joinScopes() }
