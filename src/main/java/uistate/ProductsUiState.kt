package uistate

import billing.state.FailureState
import billing.state.InAppPurchaseUiState
import billing.state.LoadingState
import billing.state.ProductContentState

/** The purchase screen's state (billing.state) under the names its view model uses. */
typealias ProductsUiState = InAppPurchaseUiState

typealias Loading = LoadingState

typealias Success = ProductContentState

object ProductsFailure {
    val Error: ProductsUiState = FailureState
}
