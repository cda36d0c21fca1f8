package app.data.recipe

import io.reactivex.rxjava3.core.Single

/** The recipes the recommender suggests to the user. */
interface RecommenderRepository {
    fun getRecommendations(): Single<List<Recommendation>>
}
