/*
 * Builds a CommunityCommentsState for a recipe by checking the feature toggle first and asking
 * CommentsCountSource for a count only when the toggle is on. A failure while reading the toggle
 * still reaches the subscriber.
 */
package app.community

import app.data.config.FeatureToggleRepository
import io.reactivex.rxjava3.core.Single

class CommunityCommentsUseCase(
    private val featureToggleRepository: FeatureToggleRepository,
    private val communityIntegrationRepository: CommentsCountSource,
) {
    fun loadCommentsState(recipeId: String): Single<CommunityCommentsState> {
        return featureToggleRepository.isCommunityCommentsEnabled()
            .flatMap { enabled ->
                if (!enabled) {
                    return@flatMap Single.just(CommunityCommentsState(enabled = false))
                }

                return@flatMap communityIntegrationRepository
                    .fetchCommentsCount(recipeId)
                    .map { CommunityCommentsState(enabled = true, count = it) }
                    .toSingle()
                    .onErrorReturn { _: Throwable -> CommunityCommentsState(enabled = true, count = null) }
            }
    }
}
