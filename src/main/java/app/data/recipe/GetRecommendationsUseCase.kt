/*
 * Wraps the repository's fetchRecommendations call so callers can invoke the use case directly.
 */
package app.data.recipe

import Fg.w_2

class GetRecommendationsUseCase(private val repository: RecipeRepository) {

    operator fun invoke(): w_2<List<Recommendation>> {
        return repository.fetchRecommendations()
    }
}
