/*
 * Returns whatever the data source reports for whether debug config is enabled.
 */
package app.remoteconfig

import configdata.RemoteConfigDataSource

class ConfigListProvider(private val remoteConfigRepository: RemoteConfigDataSource) {
    fun provide() = remoteConfigRepository.debugConfigEnabled()
}
