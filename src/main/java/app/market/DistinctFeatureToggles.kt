/*
 * Wraps the repository's toggle stream so subscribers see only values that differ from the one
 * before.
 */
package app.market

import io.reactivex.rxjava3.core.Observable
import app.data.config.FeatureToggleRepository

class DistinctFeatureToggles(
    private val featureToggleRepository: FeatureToggleRepository
) {

  /**
   * Equality is judged by equals, so a run of equal emissions passes only its first value.
   */
  fun observeDistinctFeatureToggles(): Observable<*> {
    // This reads observeFeatureToggles, whereas FeatureToggleStream uses loadFeatureToggle.
    return featureToggleRepository.observeFeatureToggles()
      .distinctUntilChanged()
  }
}
