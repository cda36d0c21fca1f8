package app.usecases

import android.app.Activity
import app.order.InAppPurchaseState
import domain.EmailVerificationStatusDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The user's in-app purchases at the app store, synced with the backend (ProfileSyncWorker), and
 * the store's subscription as the in-app purchase screen buys and restores it.
 */
interface AuthService {
    fun syncPurchases(): Completable

    fun getUserSettings(): Single<UserSettings>

    fun getInAppPurchases(): Observable<InAppPurchaseState>

    fun launchSubscriptionFlow(activity: Activity): Completable

    fun restorePurchase(): Single<EmailVerificationStatusDto>

    /** Ends the connection to the store. */
    fun clearLocalData(): Completable
}
