package app.remoteconfig

import Fg.b_2
import app.remoteconfig.data.RemoteConfigRepository

/**
 * Passes both arguments to applyJson unchanged and returns its b_2 result.
 */
class ConfigJsonProvider(private var remoteConfigRepository: RemoteConfigRepository) {
    fun provide(forceUpdate: Boolean, json: String): b_2 =
        remoteConfigRepository.applyJson(forceUpdate, json)
}
