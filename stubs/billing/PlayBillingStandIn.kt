// Stand-in for the app store's billing service (Play Billing, not rebuilt): the store holds no
// purchase for this user, so a purchase sync finds nothing to validate and the user stays unpaid.
package billing

import app.usecases.AuthService
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber

class PlayBillingStandIn : AuthService {
    override fun syncPurchases(): Completable = Completable.fromAction { Timber.d("the app store holds no purchases") }
}
