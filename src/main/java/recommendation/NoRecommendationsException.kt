package recommendation

/** The recommender has no recommendations for the user, under the name the for-you data uses. */
typealias NoRecommendationsException = RecommendationException
