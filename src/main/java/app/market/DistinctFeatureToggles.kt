package app.market

import Fg.r_2
import app.data.config.FeatureToggleRepository

class DistinctFeatureToggles(
    private val featureToggleRepository: FeatureToggleRepository
) {

  fun observeDistinctFeatureToggles(): r_2<*> {
    // This reads observeFeatureToggles, whereas FeatureToggleStream uses loadFeatureToggles.
    return featureToggleRepository.observeFeatureToggles()
      .w()
  }
}
