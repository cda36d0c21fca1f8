package app.auth.subscription

import io.reactivex.rxjava3.core.Single

/**
 * Loads the user's subscription, from the server when refresh is true, else from the account.
 */
interface LoadSubscriptionUseCase {
    fun execute(refresh: Boolean): Single<SubscriptionState>

    fun loadCachedSubscription(): SubscriptionState?
}
