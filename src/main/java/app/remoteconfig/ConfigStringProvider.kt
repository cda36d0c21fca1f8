/*
 * Forwards a JSON string to the data source's validation and returns its result.
 */
package app.remoteconfig

import configdata.RemoteConfigDataSource

class ConfigStringProvider(private var remoteConfigRepository:RemoteConfigDataSource) {
    fun provide(json:String) = remoteConfigRepository.validateJson(json)
}
