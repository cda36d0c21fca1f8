package app.order

/**
 * The app store's subscription product as the store describes it: its title, description, price
 * (formatted by the store) and billing period (ISO 8601, "P1M" or "P1Y").
 */
data class InAppProductDetails(
    val title: String,
    val description: String,
    val price: String,
    val billingPeriod: String,
)
