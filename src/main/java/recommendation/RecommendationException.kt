package recommendation

/** No recommendations can be given (the recommender has none for this user). */
open class RecommendationException(message: String? = null) : Exception(message)
