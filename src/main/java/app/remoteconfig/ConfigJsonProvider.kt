/*
 * Passes a force-update flag and a JSON string unchanged to the data source's debug-config save
 * and returns the resulting Completable.
 */
package app.remoteconfig

import io.reactivex.rxjava3.core.Completable
import configdata.RemoteConfigDataSource

class ConfigJsonProvider(private var remoteConfigRepository: RemoteConfigDataSource) {
    fun provide(forceUpdate: Boolean, json: String): Completable =
        remoteConfigRepository.saveDebugConfig(forceUpdate, json)
}
