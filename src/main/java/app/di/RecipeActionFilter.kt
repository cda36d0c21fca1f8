/*
 * Drops the recipe actions that the user's privileges don't allow. Each check passes actions of
 * other types and gates only its own type, so combining the checks with all keeps an action when
 * no check objects.
 */
package app.di

import app.recipes2.RecipeActionItem
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel

object RecipeActionFilter {
    fun List<RecipeActionItem>.filterByPrivileges(
        privileges: RecipePrivilegesViewModel,
        skipChecks: Boolean
    ): List<RecipeActionItem> {
        val checks = buildPrivilegeChecks(privileges, skipChecks)
        // With skipChecks the check list is empty and all returns true, so every action is kept.
        return filter { action -> checks.all { check -> check(action) } }
    }

    private fun buildPrivilegeChecks(
        model: RecipePrivilegesViewModel,
        skipChecks: Boolean
    ): List<(RecipeActionItem) -> Boolean> {
        return if (skipChecks) emptyList()
        else listOf(
            { action: RecipeActionItem -> canAddToShoppingList(model, action) },
            { action: RecipeActionItem -> canMoveToMyWeek(model, action) }
        )
    }

    private fun canAddToShoppingList(model: RecipePrivilegesViewModel, action: RecipeActionItem): Boolean {
        val type = action.content
        // ADD_TO_SHOPPING_LIST survives only when addToShoppingList is set; MOVE is gated the same
        // way by addToMyWeek below.
        return type != RecipeActionType.ADD_TO_SHOPPING_LIST || model.addToShoppingList
    }

    private fun canMoveToMyWeek(model: RecipePrivilegesViewModel, action: RecipeActionItem): Boolean {
        val type = action.content
        return type != RecipeActionType.MOVE || model.addToMyWeek
    }
}
