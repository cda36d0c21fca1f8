/*
 * Declares read access to the remote config's feature toggles as Rx streams: a lookup by any name,
 * a fixed Boolean per toggle, a list and two numbers.
 */
package app.data.config

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The feature toggles of the remote config, each read as on or off.
 */
interface FeatureToggleRepository {
    /**
     * In RemoteConfigFeatureToggleRepository, every named method below passes its own method name
     * here as the toggle name.
     */
    fun isFeatureEnabled(featureToggleName: String): Single<Boolean>
    fun isCommunityCommentsEnabled(): Single<Boolean>
    fun isNorthforkEnabled(): Single<Boolean>
    fun isWhiskEnabled(): Single<Boolean>
    fun isLegalUpdateEnabled(): Single<Boolean>
    fun isCloseCNPayEnabled(): Single<Boolean>
    fun isRecommendationsEnabled(): Single<Boolean>
    fun shouldShowRecipeDetailRecommender(): Single<Boolean>
    fun isLandaRaEnabled(): Single<Boolean>
    fun isWS04Enabled(): Single<Boolean>
    fun isGaltaRexEnabled(): Single<Boolean>
    fun isMelleLiaEnabled(): Single<Boolean>
    fun isInAppPurchaseEnabled(): Single<Boolean>
    fun getPrimaryToggle(): Single<Boolean>
    fun getSecondaryToggle(): Single<Boolean>
    fun getSummary(): Single<Boolean>
    fun enabledAction(): Single<Boolean>
    fun observe(): Single<Boolean>
    fun get(): Single<Boolean>
    fun readSession(): Single<Boolean>
    fun loadFeatureToggle(): Single<Boolean>
    fun loadRecipes(): Single<Boolean>
    fun loadStatus(): Single<Boolean>
    fun loadToggleStates(): Single<Boolean>
    /**
     * In the shown implementation these Observables emit one value and complete; they do not
     * follow later changes.
     */
    fun observeSnowplowEnabled(): Observable<Boolean>
    fun observeFeatureToggles(): Observable<Boolean>
    fun allowList(): Single<List<String>>
    /**
     * With no applicable value, getNotificationLifespan fails, while getLifespanInSeconds falls
     * back to 604800 seconds, one week.
     */
    fun getNotificationLifespan(): Single<Long>
    fun getLifespanInSeconds(): Single<Long>
}
