/*
 * Wraps a feature toggle repository, and the class declares no members.
 */
package featuretoggle

import app.data.config.FeatureToggleRepository

class FeatureToggleProvider(
  private val featureToggleRepository: FeatureToggleRepository,
)
