/*
 * Returns the data source's remote-config JSON result unchanged, taking no arguments.
 */
package app.remoteconfig

import configdata.RemoteConfigDataSource

class ConfigSetProvider(private val remoteConfigRepository: RemoteConfigDataSource) {
    fun provide() = remoteConfigRepository.getRemoteConfigJson()
}
