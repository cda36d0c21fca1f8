package app.recipe

/**
 * Raised by SubscriptionAccessChecker when the user has no active subscription.
 */
class NoActiveSubscriptionException : Exception()

/**
 * Raised by SubscriptionAccessChecker when the active subscription is not a full one.
 */
class NoFullSubscriptionException : Exception()
