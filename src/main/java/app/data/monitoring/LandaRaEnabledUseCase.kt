/*
 * Reports whether LandaRa can be used by checking the feature toggle first and asking
 * LandaRaRepository for availability only when the toggle is on.
 */
package app.data.monitoring

import app.data.config.FeatureToggleRepository
import io.reactivex.rxjava3.core.Single

class LandaRaEnabledUseCase(
    private val landaRaRepository: LandaRaRepository,
    private val featureToggleRepository:  FeatureToggleRepository
){
    fun fetchIfEnabled(): Single<Boolean> {
        return featureToggleRepository.isLandaRaEnabled().flatMap { isEnabled ->
            if (!isEnabled) {
                // A disabled toggle yields false without querying the repository.
                Single.just(false)
            } else {
                landaRaRepository.isLandaRaAvailable()
            }
        }
    }
}
