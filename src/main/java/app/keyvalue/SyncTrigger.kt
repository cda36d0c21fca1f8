/*
 * Extension functions that decide from a stored timestamp whether a sync is due, and that store
 * the current time once a sync happens.
 */
package app.keyvalue

import io.reactivex.rxjava3.core.Completable
import app.logging.Logger
import app.repository.KeyValueRepository
import java.util.concurrent.TimeUnit
import kotlin.math.abs

fun KeyValueRepository.shouldTriggerSync(keyLastSync: String, force: Boolean): Boolean {
    return if (force) {
        true
    } else {
        // A missing key reads as 0, so the first check triggers. With the last sync 200000 ms ago,
        // 200000 is below 300000 and no sync runs. Through abs, a clock set back by five minutes
        // or more also triggers.
        val lastSync: Long = getString(keyLastSync, "0").toLong()
        (abs(System.currentTimeMillis() - lastSync) >= TimeUnit.MINUTES.toMillis(5)).also { toTrigger ->
            Logger.i("trigger sync for $keyLastSync: $toTrigger")
        }
    }
}

fun KeyValueRepository.recordSyncTime(keyLastSync: String): Completable =
    insert(keyLastSync, System.currentTimeMillis().toString())
