package recommendation

/** The recommender answered with no recommendations (an empty answer, or none in its body). */
class NoRecommendationsException : RecommendationException("no recommendations")
