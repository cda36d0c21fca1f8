/*
 * Cancel action for the recipe delete dialog; it only dismisses that dialog.
 */
package com.evromex.android.planner.presentation.calendar

import app.account.ui.ActionDialog

internal class RecipeCancelListener(private val dialog: ActionDialog) : ActionDialog.CancelListener {
    override fun onClick() {
        dialog.dismiss()
    }
}
