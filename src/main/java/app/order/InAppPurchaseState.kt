package app.order

/**
 * Where the app store's subscription stands for this user: its details loading, the product not
 * offered, offered and not bought, bought, or a purchase flow the user left without paying.
 */
sealed class InAppPurchaseState {
    object Loading : InAppPurchaseState()
    object Unavailable : InAppPurchaseState()
    object Ready : InAppPurchaseState()
    object Purchased : InAppPurchaseState()
    object Cancelled : InAppPurchaseState()
}
