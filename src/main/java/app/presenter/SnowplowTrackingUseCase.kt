/*
 * Combines the feature toggle's snowplow flag with the presenter's getEffects value into one
 * stream that is true only while both are true.
 */
package app.presenter

import app.data.config.FeatureToggleRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

class SnowplowTrackingUseCase(
        private val featureToggleRepository: FeatureToggleRepository,
        private val trackingPreferenceRepository: ScreenPresenter
) {
    /**
     * combineLatest waits until each source has emitted once, then re-emits on every change; for
     * example, toggle true and preference false gives false.
     */
    fun observeSnowplowAllowed() = Observable.combineLatest(
        featureToggleRepository.observeSnowplowEnabled(),
        trackingPreferenceRepository.getEffects().toObservable(),
        BothEnabledCombiner()
    )

    private class BothEnabledCombiner : BiFunction<Boolean, Boolean, Boolean> {
        override fun apply(snowplowEnabled: Boolean, trackingEnabled: Boolean): Boolean {
            return snowplowEnabled && trackingEnabled
        }
    }
}
