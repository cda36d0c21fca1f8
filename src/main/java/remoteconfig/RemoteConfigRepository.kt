/*
 * Supplies the app's remote configuration from three sources in order of priority: an enabled
 * debug copy, a downloaded copy and a bundled default. updateRemoteConfig picks the pre-release or
 * regular config link from the home data, downloads the JSON, checks it with Moshi and caches the
 * raw text. Every read goes through loadEffectiveConfig, which yields the raw JSON paired with its
 * parsed DTO. Each public getter keeps one half of that pair. A source whose text fails to parse
 * gives way to the next one.
 */
package remoteconfig

import android.content.Context
import com.evromex.android.foundation.data.home.mobile.MobileConfigLorneTroDto
import com.squareup.moshi.Moshi
import com.garrorio.remoteconfig.android.data.remoteconfig.RemoteConfigDto
import common.CollectionRepository2
import app.data.ResourceTextReader.Companion.readRawText
import configdata.RemoteConfigApi
import configdata.RemoteConfigDataSource
import network.home.ScsHomeSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import app.repository.KeyValueRepository

internal class RemoteConfigRepository(
    private val moshi: Moshi,
    private val context: Context,
    private val remoteConfigApi: RemoteConfigApi,
    private val homeRepository: ScsHomeSource,
    private val keyValueRepository: KeyValueRepository,
    private val appVersion: Int
) : RemoteConfigDataSource {

    /**
     * Kotlin's toBoolean is true only for "true", ignoring case; a missing key falls back to
     * "false", so debug mode is off by default.
     */
    override fun debugConfigEnabled() = Single.fromCallable {
        keyValueRepository.getString(CACHE_KEY_DEBUG_REMOTE_CONFIG_ENABLED, "false").toBoolean()
    }

    override fun updateRemoteConfig() =
        homeRepository.reloadOnError()
            .flatMap { home ->
                val links = home.links as MobileConfigLorneTroDto
                remoteConfigApi.fetchRemoteConfigJson(
                    if (CollectionRepository2.isPreRelease())
                        links.preReleaseConfig?.href
                    else
                        links.config?.href
                )
            }
            .flatMapCompletable { json ->
                val dto: RemoteConfigDto? = moshi.adapter(RemoteConfigDto::class.java).fromJson(json)
                // A JSON literal null gives a null DTO, and an empty toggle map is rejected too;
                // either way nothing is written and the previously cached JSON stays in use.
                // Malformed JSON throws inside this lambda, which errors the Completable the same
                // way.
                if (dto == null || dto.featureToggles.isEmpty()) {
                    Completable.error(RuntimeException("invalid remote config"))
                } else {
                    // The raw downloaded text is stored, not a re-serialized DTO, so
                    // getRemoteConfigJson later returns exactly what the server sent.
                    keyValueRepository.insert(CACHE_KEY_REMOTE_CONFIG_JSON, json)
                }
            }

    override fun saveDebugConfig(enabled: Boolean, json: String): Completable =
        validateJson(json)
            .flatMapCompletable { validJson ->
                if (validJson) {
                    // The JSON is written before the flag; if that first insert fails, andThen
                    // never runs and the flag keeps its old value.
                    keyValueRepository.insert(CACHE_KEY_DEBUG_REMOTE_CONFIG_JSON, json)
                        .andThen(keyValueRepository.insert(CACHE_KEY_DEBUG_REMOTE_CONFIG_ENABLED, enabled.toString()))
                } else {
                    Completable.error(Error("invalid json"))
                }
            }

    /**
     * Only the downloaded copy is removed; debug entries stay, so reads fall back to the bundled
     * default unless debug mode is on.
     */
    override fun deleteRemoteConfig() = keyValueRepository.remove(CACHE_KEY_REMOTE_CONFIG_JSON)

    /**
     * This never errors: any parse failure, including the null caught by the !! in
     * parseRemoteConfig, becomes false.
     */
    override fun validateJson(json: String): Single<Boolean> =
        Single.fromCallable {
            validateConfigJson(json)
        }.onErrorReturn {
            false
        }


    override fun getRemoteConfig(): Single<RemoteConfigDto> = loadEffectiveConfig()
        .map { it.second }

    override fun getRemoteConfigJson() = loadEffectiveConfig()
        .map { it.first }

    // A stored and enabled debug config wins; otherwise the cached remote config, then the bundled default.
    private fun loadEffectiveConfig(): Single<Pair<String, RemoteConfigDto>> =
        Single.zip(keyValueRepository.contains(CACHE_KEY_DEBUG_REMOTE_CONFIG_JSON),
            debugConfigEnabled(),
            BiFunction { exists: Boolean, debugEnabled: Boolean -> exists && debugEnabled }
        ).flatMap { debugConfigExistsAndEnabled ->
            if (debugConfigExistsAndEnabled) {
                // This runs only when the debug key exists and the flag reads true; debug JSON
                // saved with enabled=false still takes loadRemoteConfig. If the debug text fails
                // to parse, the remote chain is used without any error being reported.
                loadDebugConfig()
                    .onErrorResumeNext { loadRemoteConfig() }
            } else {
                loadRemoteConfig()
            }
        }

    private fun loadDebugConfig(): Single<Pair<String, RemoteConfigDto>> = Single.fromCallable {
        val json = keyValueRepository.getString(CACHE_KEY_DEBUG_REMOTE_CONFIG_JSON, "")
        json to parseRemoteConfig(json)
    }

    private fun loadRemoteConfig(): Single<Pair<String, RemoteConfigDto>> = keyValueRepository.contains(CACHE_KEY_REMOTE_CONFIG_JSON)
        .flatMap { exists: Boolean ->
            if (exists) {
                // The bundled default is the last resort; if it also fails, the error reaches the
                // getRemoteConfig and getRemoteConfigJson callers.
                loadStoredConfig().onErrorResumeNext { loadDefaultConfig() }
            } else {
                loadDefaultConfig()
            }
        }


    private fun loadDefaultConfig(): Single<Pair<String, RemoteConfigDto>> = Single.fromCallable {
        val json = context.readRawText(appVersion)
        json to parseRemoteConfig(json)
    }

    private fun loadStoredConfig(): Single<Pair<String, RemoteConfigDto>> = Single.fromCallable {
        val json = keyValueRepository.getString(CACHE_KEY_REMOTE_CONFIG_JSON, "")
        json to parseRemoteConfig(json)
    }

    private fun validateConfigJson(json: String): Boolean {
        // The parsed result is thrown away; reaching the return means parsing did not throw.
        parseRemoteConfig(json)
        return true
    }

    private fun parseRemoteConfig(json: String): RemoteConfigDto =
        moshi.adapter(RemoteConfigDto::class.java).fromJson(json)!!

    companion object {
        /**
         * These strings are the stored keys, so renaming one leaves values saved under the old
         * name unreachable.
         */
        private const val CACHE_KEY_REMOTE_CONFIG_JSON = "remote config json"
        private const val CACHE_KEY_DEBUG_REMOTE_CONFIG_JSON = "debug remote config json"
        private const val CACHE_KEY_DEBUG_REMOTE_CONFIG_ENABLED = "debug remote config json enabled"
    }
}
