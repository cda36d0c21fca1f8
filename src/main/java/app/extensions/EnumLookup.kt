/*
 * Finds the SubscriptionSource whose name matches the string exactly, or returns null.
 */
package app.extensions

import app.auth.subscription.SubscriptionState.SubscriptionSource

fun String.findByName(): SubscriptionSource? =
    SubscriptionSource.values().find { this == it.name }
