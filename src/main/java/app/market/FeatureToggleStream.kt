package app.market

import Fg.w_2
import app.data.config.FeatureToggleRepository

class FeatureToggleStream(
    private val featureToggleRepository: FeatureToggleRepository
) {

  /**
   * Returns the repository stream unchanged, with no filtering or caching here.
   */
  fun observeFeatureToggles(): w_2<*> {
    return featureToggleRepository.loadFeatureToggles()
  }
}
