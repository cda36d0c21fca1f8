package profile.membership.mapper

import android.content.Context
import app.profile2.SubscriptionStatus
import com.garrorio.evromex.R
import profile.membership.model.MembershipViewModel
import profile.membership.model.UserAccountSettings
import java.text.DateFormat

/**
 * The user's name and email, the subscription's status (expiring when it ends within 30 days)
 * with its end date, and the SKU that can be bought; the button shows only when there is one.
 */
class ProfileMembershipViewModelMapper(private val context: Context) {

    fun map(settings: UserAccountSettings): MembershipViewModel {
        val profile = settings.profile
        val subscription = settings.subscription
        val name = listOfNotNull(profile.givenName, profile.familyName).joinToString(" ")
        val status = if (subscription.isExpiringSoon) SubscriptionStatus.EXPIRING else SubscriptionStatus.valueOf(subscription.status.name)
        val info = MembershipViewModel.MembershipInfo(
            iconRes = status.iconRes,
            label = context.getString(status.titleRes),
            detailLabel = subscription.expiresOn?.let { DateFormat.getDateInstance().format(it) }.orEmpty(),
            detailColorRes = if (subscription.active) R.color.membership_active else R.color.membership_inactive,
            footer = context.getString(status.summaryRes),
        )
        return MembershipViewModel(
            title = name,
            subtitle = profile.email,
            isTitleVisible = name.isNotBlank(),
            membershipInfo = info,
            isButtonVisible = !settings.membershipSku.skuCode.isNullOrBlank(),
            skuCode = settings.membershipSku.skuCode,
            voucherAmount = settings.membershipSku.voucherAmount,
        )
    }
}
