package app.usecases

import app.order.InAppPurchaseState
import io.reactivex.rxjava3.core.Observable

class GetInAppPurchasesUseCase(
    private val inAppPurchaseRepository: AuthService
) {
    /**
     * Returns an Observable, so the purchase state may be emitted more than once.
     */
    fun execute(): Observable<InAppPurchaseState> = inAppPurchaseRepository.getInAppPurchases()
}
