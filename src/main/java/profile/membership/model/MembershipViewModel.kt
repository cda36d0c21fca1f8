package profile.membership.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** What the membership screen shows, and the SKU that its purchase button buys. */
data class MembershipViewModel(
    val title: String?,
    val subtitle: String?,
    val isTitleVisible: Boolean,
    val membershipInfo: MembershipInfo?,
    val isButtonVisible: Boolean,
    val skuCode: String?,
    val voucherAmount: String?,
) {
    data class MembershipInfo(
        @DrawableRes val iconRes: Int,
        val label: String,
        val detailLabel: String,
        @ColorRes val detailColorRes: Int,
        val footer: String,
    )
}
