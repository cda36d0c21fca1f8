package app.di2

import app.data.config.FeatureToggleRepository
import app.usecases.ProfileSettingsHolder
import li.a_2

/**
 * Usable as a plain function: invoke only delegates to create, so both build identical holders.
 */
class ServiceDefinition : (a_2, ii.a_2) -> ProfileSettingsHolder {
  fun create(scope: a_2, params: ii.a_2): ProfileSettingsHolder {
    val featureToggleRepository: FeatureToggleRepository = scope.c(FeatureToggleRepository::class, null, null)
    return ProfileSettingsHolder(featureToggleRepository)
  }

  override fun invoke(scope: a_2, params: ii.a_2): ProfileSettingsHolder = create(scope, params)
}
