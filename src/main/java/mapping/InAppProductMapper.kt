/*
 * Turns the purchase state into the view model the screen shows. Loading and unavailable products
 * map to fixed objects, a ready product carries its mapped details, and a finished purchase
 * becomes a success or failure result.
 */
package mapping

import viewmodels.InAppProductViewModel
import viewmodels.ProductAvailable
import viewmodels.ProductLoading
import viewmodels.ProductUnavailable
import viewmodels.PurchaseResult

import app.order.InAppPurchaseState.Cancelled
import app.order.InAppPurchase
import app.order.InAppPurchaseState
import app.order.InAppPurchaseState.Purchased
import app.presentation.base.Mapper

class InAppProductMapper(private val inAppProductDetailsToInAppProductViewModelMapper: InAppProductDetailsMapper) :
        Mapper<InAppPurchase, InAppProductViewModel> {

    override fun toViewModel(domainModel: InAppPurchase): InAppProductViewModel =
            when (domainModel.inAppPurchaseState) {
                InAppPurchaseState.Loading -> ProductLoading
                InAppPurchaseState.Unavailable -> ProductUnavailable
                // Ready is the only state that reads the details, and it needs them non-null: the
                // !! throws if they are missing.
                InAppPurchaseState.Ready ->
                    ProductAvailable(inAppProductDetailsToInAppProductViewModelMapper.toViewModel(domainModel.inAppProductDetails!!))
                Purchased -> PurchaseResult.Success
                Cancelled -> PurchaseResult.Failed
            }
}
