package app.listener

import io.reactivex.rxjava3.core.Completable

/**
 * A store whose entries are dropped on request (CombinedKeyValueStore clears its non-permanent
 * store).
 */
interface KeyValueListener {
    fun clear(): Completable
}
