package viewmodels

import billing.state.FailureState
import billing.state.InAppPurchaseUiState
import billing.state.LoadingState
import billing.state.ProductContentState
import billing.state.ProductState
import billing.state.SuccessState

/** The purchase screen's state (billing.state) under the names its mappers use. */
typealias InAppProductViewModel = InAppPurchaseUiState

typealias InAppProductDetailsViewModel = ProductState

typealias ProductLoading = LoadingState

/** A product the store does not offer shows the failure. */
typealias ProductUnavailable = FailureState

typealias ProductAvailable = ProductContentState

object PurchaseResult {
    val Success: InAppProductViewModel = SuccessState
    val Failed: InAppProductViewModel = FailureState
}
