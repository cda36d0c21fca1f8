// Stand-in for the app store's billing service (Play Billing, not rebuilt): the store offers one
// subscription product and holds no purchase for this user, so a purchase sync finds nothing to
// validate, a restore finds no purchase, and a purchase flow ends without payment: the user stays
// unpaid.
package billing

import android.app.Activity
import app.order.InAppProductDetails
import app.order.InAppPurchaseState
import app.usecases.AuthService
import domain.EmailVerificationStatusDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

class PlayBillingStandIn : AuthService {

    private val purchaseState = BehaviorSubject.createDefault<InAppPurchaseState>(InAppPurchaseState.Ready)

    override fun syncPurchases(): Completable = Completable.fromAction { Timber.d("the app store holds no purchases") }

    override fun getUserSettings(): Single<InAppProductDetails> =
        Single.just(InAppProductDetails("Membership", "The store's monthly membership subscription", "0.00", "P1M"))

    override fun getInAppPurchases(): Observable<InAppPurchaseState> = purchaseState

    /** The store's payment sheet is not rebuilt: the flow ends with nothing paid. */
    override fun launchSubscriptionFlow(activity: Activity): Completable =
        Completable.fromAction { purchaseState.onNext(InAppPurchaseState.Cancelled) }

    override fun restorePurchase(): Single<EmailVerificationStatusDto> = Single.just(EmailVerificationStatusDto.UNCOMPLETED)

    override fun clearLocalData(): Completable = Completable.complete()
}
