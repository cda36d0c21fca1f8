/*
 * Cancel handler that only dismisses the dialog and leaves the order untouched.
 */
package com.evromex.android.profile.presentation.membership.orderlist

import app.account.ui.ActionDialog

class DismissDialogListener(
    private val dialog: ActionDialog,
) : ActionDialog.CancelListener {
    override fun onClick() {
        dialog.dismiss()
    }
}
