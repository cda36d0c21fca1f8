package billing.state

/** What the in-app purchase screen shows. */
sealed interface InAppPurchaseUiState

object LoadingState : InAppPurchaseUiState

/** The product can't be bought, or the purchase failed. */
object FailureState : InAppPurchaseUiState

/** The purchase went through. */
object SuccessState : InAppPurchaseUiState

data class ProductContentState(val productState: ProductState) : InAppPurchaseUiState

data class ProductRestoreContentState(val productState: ProductState) : InAppPurchaseUiState

/** The subscription product as the screen shows it. */
data class ProductState(
    val title: String,
    val description: String,
    val price: String,
    val pricePeriod: String,
)
