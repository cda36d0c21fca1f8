package galtarex

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.di4.RecipeActionListener
import app.galtarex.ui.MideVioAction
import app.recipe3.MideVioActions
import app.recipes2.RecipeActionItem

/**
 * Runs the entry chosen in a created recipe's detail menus: the recipe actions through the
 * listener; edit, delete and report through the created-recipe actions, the report's result going
 * to the given launcher.
 */
object MideVioActionLauncher {
    fun launch(
        actionItem: RecipeActionItem,
        recipeId: String,
        pageName: String,
        recipeUrl: String?,
        context: Context,
        mideVioActions: MideVioActions,
        recipeActionListener: RecipeActionListener,
        onDeleted: () -> Unit,
        reportRecipeLauncher: ActivityResultLauncher<Intent>,
        recipeTitle: String,
    ) {
        when (actionItem.content) {
            MideVioAction.COOK_TODAY -> recipeActionListener.onCookTodayClicked(recipeId, null, pageName)
            MideVioAction.ADD_TO_MY_WEEK -> recipeActionListener.onAddToMyWeekClicked(recipeId, recipeTitle, null, pageName)
            MideVioAction.ADD_TO_SHOPPING_LIST -> recipeActionListener.onAddToShoppingListClicked(recipeId, null, pageName)
            MideVioAction.ADD_TO_CREATED_RECIPES -> recipeActionListener.onAddToCreatedRecipesClicked(recipeId, pageName)
            MideVioAction.EDIT -> mideVioActions.openEditor(recipeId)
            MideVioAction.DELETE -> mideVioActions.deleteRecipe(recipeId, onDeleted)
            MideVioAction.REPORT -> mideVioActions.openReport(recipeId, reportRecipeLauncher)
        }
    }
}
