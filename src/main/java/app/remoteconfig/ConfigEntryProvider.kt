/*
 * Wraps the data source's remote-config deletion in a no-argument call that returns its
 * Completable.
 */
package app.remoteconfig

import io.reactivex.rxjava3.core.Completable
import configdata.RemoteConfigDataSource

class ConfigEntryProvider(private val remoteConfigRepository: RemoteConfigDataSource) {
    fun provide(): Completable = remoteConfigRepository.deleteRemoteConfig()
}
