package app.usecase.engagement

import app.data.config.FeatureToggleRepository
import io.reactivex.rxjava3.core.Single

/** Whether the recipe recommendation notifications are switched on in the remote config. */
class CheckRecommenderPushesFeatureEnabledUseCase(private val featureToggleRepository: FeatureToggleRepository) {
    fun check(): Single<Boolean> = featureToggleRepository.isFeatureEnabled("checkRecommenderPushesFeatureEnabled")
}
