package app.auth.subscription

import io.reactivex.rxjava3.core.Single

/**
 * Emits whether the user's subscription is active and recently loaded.
 */
interface IsActiveSubscriptionUseCase {
    fun execute(): Single<Boolean>
}
