package app.galtarex.ui2

import app.galtarex.ui.MideVioAction
import app.recipes2.RecipeActionItem
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel

/**
 * Keeps an action only if every privilege check passes. Action kinds with no check below always
 * pass.
 */
fun List<RecipeActionItem>.filterActions(
    privileges: RecipePrivilegesViewModel,
): List<RecipeActionItem> {
    return filter { action ->
        buildPrivilegeChecks(privileges).all { it(action) }
    }
}

/**
 * Each check passes for every other action kind, so it drops only its own kind when that privilege
 * is false. For example, DELETE is dropped when delete is false.
 */
private fun buildPrivilegeChecks(model: RecipePrivilegesViewModel): List<(RecipeActionItem) -> Boolean> = listOf(
    { action -> action.mideVioAction != MideVioAction.EDIT || model.update },
    { action -> action.mideVioAction != MideVioAction.ADD_TO_MY_WEEK || model.addToMyWeek },
    { action -> action.mideVioAction != MideVioAction.ADD_TO_SHOPPING_LIST || model.addToShoppingList },
    { action -> action.mideVioAction != MideVioAction.COOK_TODAY || model.addToCookToday },
    { action -> action.mideVioAction != MideVioAction.ADD_TO_CREATED_RECIPES || model.addToCreatedRecipe },
    { action -> action.mideVioAction != MideVioAction.DELETE || model.delete },
    { action -> action.mideVioAction != MideVioAction.REPORT || model.report },
)
