package refresh

import io.reactivex.rxjava3.core.Completable

/** A foreground sync (the China build's lifecycle observers) that can also be run on demand. */
interface Refreshable {
    fun createSyncAction(): Completable
}
