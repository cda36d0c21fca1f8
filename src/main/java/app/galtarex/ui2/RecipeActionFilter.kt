/*
 * Filters recipe action items against a privileges model. Each action type listed in the checks is
 * kept only when its matching privilege flag is true, and actions of any other type are always
 * kept.
 */
package app.galtarex.ui2

import app.galtarex.ui.MideVioAction
import app.recipes2.RecipeActionItem
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel

fun List<RecipeActionItem>.filterActions(
    privileges: RecipePrivilegesViewModel,
): List<RecipeActionItem> {
    // The check list is rebuilt for every action; an empty receiver gives an empty list.
    return filter { action ->
        buildPrivilegeChecks(privileges).all { it(action) }
    }
}

/**
 * Each check passes for actions of other types, so an action can fail only the check for its own
 * type. For example, DELETE with delete false is dropped, while REPORT is unaffected.
 */
private fun buildPrivilegeChecks(model: RecipePrivilegesViewModel): List<(RecipeActionItem) -> Boolean> = listOf(
    { action -> action.content != MideVioAction.EDIT || model.update },
    { action -> action.content != MideVioAction.ADD_TO_MY_WEEK || model.addToMyWeek },
    { action -> action.content != MideVioAction.ADD_TO_SHOPPING_LIST || model.addToShoppingList },
    { action -> action.content != MideVioAction.COOK_TODAY || model.addToCookToday },
    { action -> action.content != MideVioAction.ADD_TO_CREATED_RECIPES || model.addToCreatedRecipe },
    { action -> action.content != MideVioAction.DELETE || model.delete },
    { action -> action.content != MideVioAction.REPORT || model.report },
)
