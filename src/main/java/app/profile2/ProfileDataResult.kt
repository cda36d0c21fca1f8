/*
 * An immutable data holder that groups a private profile, optional contact details, an
 * image-upload flag, a subscription state, notification center items and one more flag. Being a
 * data class, it has value equality and copy.
 */
package app.profile2

import app.auth.subscription.SubscriptionState
import app.domain.NotificationCenterItem
import app.order.PrivateProfile

data class ProfileDataResult(
    val privateProfile: PrivateProfile,
    val contactDetails: String?,
    val imageUploadEnabled: Boolean,
    val subscription: SubscriptionState,
    val notificationCenterItems: List<NotificationCenterItem>,
    val isRMIEnabledAndTM7Registered: Boolean,
)
