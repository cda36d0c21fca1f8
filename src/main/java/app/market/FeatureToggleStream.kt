/*
 * Passes the repository's one-shot Boolean toggle load through unchanged, emitting once rather
 * than streaming.
 */
package app.market

import io.reactivex.rxjava3.core.Single
import app.data.config.FeatureToggleRepository

class FeatureToggleStream(
    private val featureToggleRepository: FeatureToggleRepository
) {

  fun observeFeatureToggles(): Single<Boolean> {
    return featureToggleRepository.loadFeatureToggle()
  }
}
