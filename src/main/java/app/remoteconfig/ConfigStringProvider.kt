package app.remoteconfig

import app.remoteconfig.data.RemoteConfigRepository

/**
 * Passes json to fetchString unchanged and returns its result as is.
 */
class ConfigStringProvider(private var remoteConfigRepository:RemoteConfigRepository) {
    fun provide(json:String) = remoteConfigRepository.fetchString(json)
}
