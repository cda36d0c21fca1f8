package app.usecases

import io.reactivex.rxjava3.core.Observable

class GetInAppPurchasesUseCase(
    private val inAppPurchaseRepository: AuthService
) {
    /**
     * Returns an Observable, so purchase lists may be emitted more than once.
     */
    fun execute(): Observable<List<AndroidContract>> = inAppPurchaseRepository.getInAppPurchases()
}
