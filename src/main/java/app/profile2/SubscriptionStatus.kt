/*
 * Maps each subscription status to its title, icon, badge and summary resources.
 */
package app.profile2

import app.di2.DialogIcons
import app.di2.ErrorMessages
import app.di2.OrderListIds

enum class SubscriptionStatus(
    val titleRes: Int,
    val iconRes: Int,
    val badgeRes: Int,
    val summaryRes: Int = OrderListIds.statusSummaryDefault,
) {
    ACTIVE(ErrorMessages.subscriptionActive, DialogIcons.statusIconActive, DialogIcons.statusBadgeActive, OrderListIds.statusSummaryActive),
    /**
     * PAYMENT_PENDING, TERMINATED and EXPIRING share the ending icon and badge. ENDED, NONE and
     * SUSPENDED share the inactive ones.
     */
    PAYMENT_PENDING(ErrorMessages.subscriptionPaymentPending, DialogIcons.statusIconEnding, DialogIcons.statusBadgeEnding),
    TERMINATED(ErrorMessages.subscriptionTerminated, DialogIcons.statusIconEnding, DialogIcons.statusBadgeEnding),
    EXPIRING(ErrorMessages.subscriptionExpiring, DialogIcons.statusIconEnding, DialogIcons.statusBadgeEnding),
    ENDED(ErrorMessages.subscriptionEnded, DialogIcons.statusIconInactive, DialogIcons.statusBadgeInactive),
    NONE(ErrorMessages.subscriptionNone, DialogIcons.statusIconInactive, DialogIcons.statusBadgeInactive),
    SUSPENDED(ErrorMessages.subscriptionSuspended, DialogIcons.statusIconInactive, DialogIcons.statusBadgeInactive),
}
