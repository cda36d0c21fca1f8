package profile.membership.model

import app.auth.subscription.SubscriptionState
import app.order.MembershipSku
import com.evromex.android.foundation.domain.profile.ProfileInfo

/** The profile, subscription and membership SKU that the membership screen loads together. */
data class UserAccountSettings(
    val profile: ProfileInfo,
    val subscription: SubscriptionState,
    val membershipSku: MembershipSku,
)
