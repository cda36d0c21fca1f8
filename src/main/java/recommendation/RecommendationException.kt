package recommendation

/** No recommendations can be given (the recommender has none for this user). */
class RecommendationException(message: String? = null) : Exception(message)
