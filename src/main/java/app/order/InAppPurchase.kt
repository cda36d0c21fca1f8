/*
 * Pairs in-app product details with a purchase state that, unlike the details, can be reassigned.
 */
package app.order

data class InAppPurchase(
    val inAppProductDetails: InAppProductDetails,
    var inAppPurchaseState: InAppPurchaseState,
)
