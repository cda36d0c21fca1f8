package app.sync

import android.content.SyncResult
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber

/** Runs a sync-adapter's [sync] on its sync thread; a failure counts as an I/O error of the result. */
fun SyncResult.runSync(name: String, sync: Completable) {
    try {
        Timber.d("sync adapter: $name started")
        sync.blockingAwait()
        Timber.d("sync adapter: $name finished")
    } catch (e: Throwable) {
        Timber.e(e, "sync adapter: $name failed")
        stats.numIoExceptions++
    }
}
