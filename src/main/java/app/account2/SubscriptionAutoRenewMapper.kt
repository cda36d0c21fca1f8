/*
 * Returns true exactly when the subscription level reports isFull.
 */
package app.account2

import app.auth.subscription.SubscriptionState

internal object SubscriptionAutoRenewMapper {
    fun isAutoRenewEnabled(subscription: SubscriptionState): Boolean {
        return subscription.level.isFull
    }
}
