/*
 * A subscription is eligible when its level's isNone flag is false.
 */
package app.account2

import app.auth.subscription.SubscriptionState

internal object SubscriptionEligibilityMapper {
    fun isEligible(subscription: SubscriptionState): Boolean {
        return !subscription.level.isNone
    }
}
