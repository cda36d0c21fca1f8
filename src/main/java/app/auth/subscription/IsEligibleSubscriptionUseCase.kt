package app.auth.subscription

import io.reactivex.rxjava3.core.Single

/**
 * Emits whether the user's subscription level makes the user eligible.
 */
interface IsEligibleSubscriptionUseCase {
    fun execute(): Single<Boolean>
}
