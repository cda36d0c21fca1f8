package app.remoteconfig

import app.remoteconfig.data.RemoteConfigRepository

/**
 * Thin delegate: each call goes straight to fetchSet on the repository.
 */
class ConfigSetProvider(private val remoteConfigRepository: RemoteConfigRepository) {
    fun provide() = remoteConfigRepository.fetchSet()
}
