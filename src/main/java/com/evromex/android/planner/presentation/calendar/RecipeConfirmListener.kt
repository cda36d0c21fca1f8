/*
 * Confirm action for the recipe delete dialog: it dismisses the dialog, then asks the fragment's
 * presenter to remove the recipe by id, date and source.
 */
package com.evromex.android.planner.presentation.calendar

import app.account.ui.ActionDialog
import calendar.recipes.RecipeItem

internal class RecipeConfirmListener(
    private val dialog: ActionDialog,
    private val fragment: PlannerCalendarFragment,
    private val item: RecipeItem
) : ActionDialog.ConfirmListener {
    override fun onClick() {
        dialog.dismiss()
        fragment.presenter.removeRecipe(item.id, item.date, item.recipeSource)
    }
}
