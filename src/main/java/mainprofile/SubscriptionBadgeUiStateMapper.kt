/*
 * Translates an auth subscription state into the profile badge status, with one branch per status
 * value.
 */
package mainprofile

import app.profile2.SubscriptionStatus as SubscriptionBadgeState
import app.auth.subscription.SubscriptionState

class SubscriptionBadgeUiStateMapper {
    fun mapSubscriptionState(subscription: SubscriptionState): SubscriptionBadgeState {
        // The when is used as an expression, so it must cover every status. Adding a value to that
        // status type stops compilation until a branch is added here.
        return when (subscription.status) {
            // ACTIVE is the only status that also looks at isExpiringSoon: an active subscription
            // that expires soon shows EXPIRING, otherwise ACTIVE.
            SubscriptionState.SubscriptionStatus.ACTIVE -> if (subscription.isExpiringSoon)
                SubscriptionBadgeState.EXPIRING
            else
                SubscriptionBadgeState.ACTIVE
            SubscriptionState.SubscriptionStatus.PAYMENT_PENDING -> SubscriptionBadgeState.PAYMENT_PENDING
            SubscriptionState.SubscriptionStatus.TERMINATED -> SubscriptionBadgeState.TERMINATED
            SubscriptionState.SubscriptionStatus.ENDED -> SubscriptionBadgeState.ENDED
            SubscriptionState.SubscriptionStatus.NONE -> SubscriptionBadgeState.NONE
            SubscriptionState.SubscriptionStatus.SUSPENDED -> SubscriptionBadgeState.SUSPENDED
        }
    }

}
