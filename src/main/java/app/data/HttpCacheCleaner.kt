/*
 * On subscription, evicts every entry from the OkHttp client's cache, and does nothing when the
 * client has no cache.
 */
package app.data

import io.reactivex.rxjava3.core.Completable
import app.listener.KeyValueListener
import okhttp3.OkHttpClient

class HttpCacheCleaner constructor(private val okHttpClient: OkHttpClient) : KeyValueListener {
    override fun clear(): Completable = Completable.fromAction { okHttpClient.cache?.evictAll() }
}
