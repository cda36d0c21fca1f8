package app.remoteconfig

import Fg.b_2
import app.remoteconfig.data.RemoteConfigRepository

/**
 * Thin delegate: returns whatever fetchEntry yields, with no caching or transformation.
 */
class ConfigEntryProvider(private val remoteConfigRepository: RemoteConfigRepository) {
    fun provide(): b_2 = remoteConfigRepository.fetchEntry()
}
