/*
 * Holds one titled, positioned stripe of recommended recipes under a topic.
 */
package app.data.recommendation

data class ForYouStripe(
    val stripeTopic: String,
    val stripeTitle: String,
    val stripePosition: Int,
    val recipes: List<ForYouRecommendation>
)
