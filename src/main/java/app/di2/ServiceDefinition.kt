/*
 * Koin definition that, on each invoke, resolves a FeatureToggleRepository from the scope with no
 * qualifier or parameters and wraps it in a new ProfileSettingsHolder; the params holder is
 * unused.
 */
package app.di2

import app.data.config.FeatureToggleRepository
import app.usecases.ProfileSettingsHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceDefinition : (Scope, ParametersHolder) -> ProfileSettingsHolder {
  fun create(scope: Scope, params: ParametersHolder): ProfileSettingsHolder {
    val featureToggleRepository: FeatureToggleRepository = scope.get(FeatureToggleRepository::class, null, null)
    return ProfileSettingsHolder(featureToggleRepository)
  }

  override fun invoke(scope: Scope, params: ParametersHolder): ProfileSettingsHolder = create(scope, params)
}
