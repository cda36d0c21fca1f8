/*
 * Answers typed config lookups by key, starting from the experiment repository. Each getter passes
 * its experiment source and a matching RemoteConfig reader to fallbackOnError, which combines the
 * two.
 */
package app.data

import Fg.r_2
import app.data.config.RemoteConfigProvider
import app.experiment.ExperimentRepository
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigRepository

class RemoteConfigValueRepository constructor(
        private val remoteConfigRepository: RemoteConfigRepository,
        private val remoteConfigExperimentRepository: ExperimentRepository
) : RemoteConfigProvider {
    /**
     * Calls h0 on the experiment source with a block that loads the remote config and applies
     * fallback to it through e0. The fallback always reads the same key and type as the source.
     */
    private fun <T : Any> fallbackOnError(source: r_2<T>, fallback: (RemoteConfig) -> T) = source.h0 {
        remoteConfigRepository.getRemoteConfig().e0 { remoteConfig -> fallback.invoke(remoteConfig) }
    }

    override fun getBoolean(key: String) = this.fallbackOnError(remoteConfigExperimentRepository.getBoolean(key), getBooleanValue(key))

    override fun getDouble(key: String) = this.fallbackOnError(remoteConfigExperimentRepository.getDouble(key), getDoubleValue(key))

    override fun getString(key: String) = this.fallbackOnError(remoteConfigExperimentRepository.getString(key), getStringValue(key))

    override fun getLong(key: String) = this.fallbackOnError(remoteConfigExperimentRepository.getLong(key), getLongValue(key))

    /**
     * Each helper returns a closure capturing the key, so the RemoteConfig lookup runs when the
     * closure is invoked, not when the getter is called.
     */
    internal companion object {
        private fun getBooleanValue(key: String) = { config: RemoteConfig -> config.getBoolean(key) }

        private fun getDoubleValue(key: String) = { config: RemoteConfig -> config.getDouble(key) }

        private fun getStringValue(key: String) = { config: RemoteConfig -> config.getString(key) }

        private fun getLongValue(key: String) = { config: RemoteConfig -> config.getLong(key) }
    }
}
