package app.recipe

import Fg.b_2
import Fg.f_2
import app.auth.subscription.IsActiveSubscriptionUseCase
import app.auth.subscription.IsFullSubscriptionUseCase

class SubscriptionAccessChecker(
   private val isFullSubscriptionUseCase: IsFullSubscriptionUseCase,
   private val isActiveSubscriptionUseCase: IsActiveSubscriptionUseCase
) {

    /**
     * The active check runs first, and the full check runs only for an active subscription, so
     * inactive users get NoActiveSubscriptionException.
     */
    fun checkSubscription(): b_2 {
        return isActiveSubscriptionUseCase.execute().s { activeSubscription ->
            if (!activeSubscription) {
                b_2.C(NoActiveSubscriptionException())
            } else {
                checkFullSubscription()
            }
        }
    }

    private fun checkFullSubscription(): b_2 {
        return isFullSubscriptionUseCase.execute().s { subscriptionFull ->
            FullSubscriptionMapper.mapToCompletable(subscriptionFull)
        }
    }

    private object FullSubscriptionMapper {
        /**
         * False yields NoFullSubscriptionException, and true yields b_2.m().
         */
        fun mapToCompletable(subscriptionFull: Boolean): f_2 {
            return if (!subscriptionFull) {
                b_2.C(NoFullSubscriptionException())
            } else {
                b_2.m()
            }
        }

    }
}
