/*
 * Builds a Completable that completes only when the user has both an active and a full
 * subscription. The active check runs first, and the full check is created only after it emits
 * true. If the active check emits false, the result fails with NoActiveSubscriptionException and
 * the full use case is never called. A false full check fails with NoFullSubscriptionException.
 */
package app.recipe

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import app.auth.subscription.IsActiveSubscriptionUseCase
import app.auth.subscription.IsFullSubscriptionUseCase

class SubscriptionAccessChecker(
   private val isFullSubscriptionUseCase: IsFullSubscriptionUseCase,
   private val isActiveSubscriptionUseCase: IsActiveSubscriptionUseCase
) {

    fun checkSubscription(): Completable {
        // An error from the active check itself passes through flatMapCompletable as the result's
        // error.
        return isActiveSubscriptionUseCase.execute().flatMapCompletable { activeSubscription ->
            if (!activeSubscription) {
                Completable.error(NoActiveSubscriptionException())
            } else {
                checkFullSubscription()
            }
        }
    }

    private fun checkFullSubscription(): Completable {
        return isFullSubscriptionUseCase.execute().flatMapCompletable { subscriptionFull ->
            FullSubscriptionMapper.mapToCompletable(subscriptionFull)
        }
    }

    private object FullSubscriptionMapper {
        /**
         * False yields NoFullSubscriptionException, and true yields Completable.complete().
         */
        fun mapToCompletable(subscriptionFull: Boolean): CompletableSource {
            return if (!subscriptionFull) {
                Completable.error(NoFullSubscriptionException())
            } else {
                Completable.complete()
            }
        }

    }
}
