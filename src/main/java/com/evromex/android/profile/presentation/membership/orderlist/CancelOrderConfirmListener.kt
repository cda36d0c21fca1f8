/*
 * Confirm handler for the cancel-order dialog: it dismisses the dialog, then asks the activity's
 * presenter to cancel the item's order by its order number.
 */
package com.evromex.android.profile.presentation.membership.orderlist

import app.account.ui.ActionDialog
import app.order.OrderListItem

class CancelOrderConfirmListener(
    private val dialog: ActionDialog,
    private val activity: OrderListActivity,
    private val item: OrderListItem,
) : ActionDialog.ConfirmListener {
    override fun onClick() {
        dialog.dismiss()
        activity.presenter.cancelOrder(item.orderNo)
    }
}
