/*
 * Holds a snapshot of a user's subscription: whether it is active, when it expires, its kind,
 * status, store source and access level. The defaults describe no subscription, with a load date
 * at the epoch. The nested enums add small helpers for trial-like types and level checks.
 */
package app.auth.subscription

import java.util.Date

data class SubscriptionState(
    val active: Boolean,
    val expiresOn: Date? = null,
    val type: SubscriptionType? = null,
    val extendedType: ExtendedSubscriptionType? = null,
    val status: SubscriptionStatus = SubscriptionStatus.NONE,
    val source: SubscriptionSource = SubscriptionSource.UNKNOWN,
    val level: SubscriptionLevel = SubscriptionLevel.NONE,
    val lastLoadDate: Date = Date(0)
) {

    /**
     * True only for an active subscription whose expiry is known, not yet passed and less than 30
     * days away. For example, an expiry 10 days ahead gives true, while one 40 days ahead or one
     * yesterday gives false.
     */
    @Suppress("ComplexCondition")
    val isExpiringSoon: Boolean
        get() {
            val now = System.currentTimeMillis()

            // 2592000000 ms = 30 days
            return !(!active || expiresOn == null || now > expiresOn.time) && expiresOn.time < now + 2592000000L
        }

    enum class SubscriptionType {
        FREE,
        TRIAL,
        VOUCHER,
        COOKKEY_TRIAL,
        ADVISOR,
        REGULAR;

        /**
         * Only TRIAL and COOKKEY_TRIAL count; VOUCHER, FREE and the rest give false.
         */
        @Suppress("BooleanPropertyNaming")
        val isTrialLike: Boolean
            get() = this == TRIAL || this == COOKKEY_TRIAL
    }

    /**
     * Same values as SubscriptionType plus DEVICE_TRIAL.
     */
    enum class ExtendedSubscriptionType {
        FREE, TRIAL, VOUCHER, DEVICE_TRIAL, COOKKEY_TRIAL, ADVISOR, REGULAR
    }

    enum class SubscriptionStatus {
        NONE, ACTIVE, TERMINATED, ENDED, PAYMENT_PENDING, SUSPENDED
    }

    enum class SubscriptionSource {
        APPLE, GOOGLE, UNKNOWN
    }

    enum class SubscriptionLevel {
        NONE, REDUCED, FULL;

        val isNone: Boolean
            get() = this == NONE
        val isFull: Boolean
        get() = this == FULL
    }
}
