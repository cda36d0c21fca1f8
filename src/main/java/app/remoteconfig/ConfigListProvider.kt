package app.remoteconfig

import app.remoteconfig.data.RemoteConfigRepository

/**
 * Thin delegate: each call goes straight to fetchList on the repository.
 */
class ConfigListProvider(private val remoteConfigRepository: RemoteConfigRepository) {
    fun provide() = remoteConfigRepository.fetchList()
}
