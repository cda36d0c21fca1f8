/*
 * Exposes the data source's remote-config update as a Completable, adding no logic of its own.
 */
package app.remoteconfig

import io.reactivex.rxjava3.core.Completable
import configdata.RemoteConfigDataSource

class ConfigDefaultProvider(private val remoteConfigRepository: RemoteConfigDataSource) {
    fun provide(): Completable = remoteConfigRepository.updateRemoteConfig()
}
