package app.data.config

import com.garrorio.remoteconfig.android.data.remoteconfig.AppVersionDto
import configdata.RemoteConfigDataSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The feature toggles of the remote config. Each toggle is looked up under the name of the method
 * that reads it (isFeatureEnabled takes the name). Only the configurations that apply to this app
 * count: those without an app version, and those for Android whose operator holds between this
 * app's version name and their version number. A toggle is on when one of them has the value
 * "true"; the list and number toggles read their values.
 */
class RemoteConfigFeatureToggleRepository(
    private val remoteConfig: RemoteConfigDataSource,
    private val versionName: String,
) : FeatureToggleRepository, RemoteConfigRepository {

    private fun values(feature: String): Single<List<String>> =
        remoteConfig.getRemoteConfig().map { config ->
            config.featureToggles.filter { it.feature == feature }
                .flatMap { it.configuration }
                .filter { configuration -> configuration.appVersion?.let(::applies) ?: true }
                .mapNotNull { it.value }
        }

    private fun applies(appVersion: AppVersionDto): Boolean {
        if (!appVersion.platform.equals("android", ignoreCase = true)) return false
        val order = compareVersions(versionName, appVersion.versionNumber)
        return when (appVersion.operator) {
            ">" -> order > 0
            ">=" -> order >= 0
            "<" -> order < 0
            "<=" -> order <= 0
            "!=" -> order != 0
            else -> order == 0
        }
    }

    private fun compareVersions(left: String, right: String): Int {
        val a = left.split('.').map { it.toIntOrNull() ?: 0 }
        val b = right.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val order = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
            if (order != 0) return order
        }
        return 0
    }

    override fun getDouble(key: String): Maybe<Double> =
        values(key).flatMapMaybe { values -> values.firstOrNull()?.toDoubleOrNull()?.let { Maybe.just(it) } ?: Maybe.empty() }

    override fun getLong(key: String): Maybe<Long> =
        values(key).flatMapMaybe { values -> values.firstOrNull()?.toLongOrNull()?.let { Maybe.just(it) } ?: Maybe.empty() }

    override fun observeConfig(key: String): Observable<Long> = getLong(key).defaultIfEmpty(0L).toObservable()

    override fun isFeatureEnabled(featureToggleName: String): Single<Boolean> =
        values(featureToggleName).map { values -> values.any { it.toBoolean() } }

    override fun isCommunityCommentsEnabled() = isFeatureEnabled("isCommunityCommentsEnabled")
    override fun isNorthforkEnabled() = isFeatureEnabled("isNorthforkEnabled")
    override fun isWhiskEnabled() = isFeatureEnabled("isWhiskEnabled")
    override fun isLegalUpdateEnabled() = isFeatureEnabled("isLegalUpdateEnabled")
    override fun isCloseCNPayEnabled() = isFeatureEnabled("isCloseCNPayEnabled")
    override fun isRecommendationsEnabled() = isFeatureEnabled("isRecommendationsEnabled")
    override fun shouldShowRecipeDetailRecommender() = isFeatureEnabled("shouldShowRecipeDetailRecommender")
    override fun isLandaRaEnabled() = isFeatureEnabled("isLandaRaEnabled")
    override fun isWS04Enabled() = isFeatureEnabled("isWS04Enabled")
    override fun isGaltaRexEnabled() = isFeatureEnabled("isGaltaRexEnabled")
    override fun isMelleLiaEnabled() = isFeatureEnabled("isMelleLiaEnabled")
    override fun isInAppPurchaseEnabled() = isFeatureEnabled("isInAppPurchaseEnabled")
    override fun getPrimaryToggle() = isFeatureEnabled("getPrimaryToggle")
    override fun getSecondaryToggle() = isFeatureEnabled("getSecondaryToggle")
    override fun getSummary() = isFeatureEnabled("getSummary")
    override fun enabledAction() = isFeatureEnabled("enabledAction")
    override fun observe() = isFeatureEnabled("observe")
    override fun get() = isFeatureEnabled("get")
    override fun readSession() = isFeatureEnabled("readSession")
    override fun loadFeatureToggle() = isFeatureEnabled("loadFeatureToggle")
    override fun loadRecipes() = isFeatureEnabled("loadRecipes")
    override fun loadStatus() = isFeatureEnabled("loadStatus")
    override fun loadToggleStates() = isFeatureEnabled("loadToggleStates")
    override fun observeSnowplowEnabled(): Observable<Boolean> = isFeatureEnabled("observeSnowplowEnabled").toObservable()
    override fun observeFeatureToggles(): Observable<Boolean> = isFeatureEnabled("observeFeatureToggles").toObservable()
    override fun allowList(): Single<List<String>> = values("allowList")
    override fun getNotificationLifespan(): Single<Long> = values("getNotificationLifespan").map { it.first().toLong() }
    // A config without it keeps the bundled default's week, so an item the app adds itself can still be saved.
    override fun getLifespanInSeconds(): Single<Long> = values("getLifespanInSeconds").map { it.firstOrNull()?.toLong() ?: 604800L }
}
