/*
 * Puts recommendations behind a feature toggle. The toggle's single result picks the stream: the
 * recommender's list turned into an Observable, or nothing.
 */
package app.planner

import app.data.config.FeatureToggleRepository
import app.data.recipe.RecommenderRepository
import app.data.recipe.Recommendation
import io.reactivex.rxjava3.core.Observable

class RecommendedRecipesUseCase(
    private val recommenderRepository: RecommenderRepository,
    private val featureToggleRepository: FeatureToggleRepository
) {

    fun observeRecommendations(): Observable<List<Recommendation>> =
        featureToggleRepository.isRecommendationsEnabled()
            .flatMapObservable { enabled ->
                if (enabled) {
                    recommenderRepository.getRecommendations().toObservable()
                } else {
                    // When the toggle is off, subscribers get only completion, not an empty list.
                    Observable.empty()
                }
            }
}
