package app.auth.subscription

import io.reactivex.rxjava3.core.Single

/**
 * Emits whether the user's subscription is a full one.
 */
interface IsFullSubscriptionUseCase {
    fun execute(): Single<Boolean>
}
