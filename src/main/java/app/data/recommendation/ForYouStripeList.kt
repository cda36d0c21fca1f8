/*
 * Groups the recommendation stripes together with a single consent flag.
 */
package app.data.recommendation

data class ForYouStripeList(
    val stripes: List<ForYouStripe>,
    val consent: Boolean
)
