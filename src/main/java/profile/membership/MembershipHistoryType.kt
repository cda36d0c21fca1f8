/*
 * Lists the membership page actions as RecipeActionType entries, each pairing an icon and a title
 * resource; hidden defaults to false, and neither entry overrides it.
 */
package profile.membership

import androidx.annotation.StringRes
import app.di2.ErrorMessages
import app.di2.OrderListIds
import app.recipes2.RecipeActionType

/**
 * 用户在会员页面中可以进行的操作类型。
 */
enum class MembershipHistoryType(
    override val iconRes: Int, @StringRes override val titleRes: Int, val hidden: Boolean = false
) :
    RecipeActionType {
    VIEW_ORDER_HISTORY(OrderListIds.orderHistoryIcon, ErrorMessages.viewOrderHistory),
    VIEW_SUBSCRIPTION_HISTORY(OrderListIds.subscriptionHistoryIcon, ErrorMessages.viewSubscriptionHistory);
}
