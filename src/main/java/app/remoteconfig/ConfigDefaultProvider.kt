package app.remoteconfig

import Fg.b_2
import app.remoteconfig.data.RemoteConfigRepository

/**
 * Thin delegate: each call goes straight to applyDefaults on the repository.
 */
class ConfigDefaultProvider(private val remoteConfigRepository: RemoteConfigRepository) {
    fun provide(): b_2 = remoteConfigRepository.applyDefaults()
}
