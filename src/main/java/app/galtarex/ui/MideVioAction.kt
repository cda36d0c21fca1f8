/*
 * Defines the entries of a created recipe's action sheet, each with an icon, a label and a
 * destructive flag, and dispatches a chosen entry. performMideVioAction switches on the item's
 * content. The cook, week, shopping-list and created-recipes entries go to the
 * RecipeActionListener, while edit, delete and report go to MideVioActions. Report registers a
 * one-off activity result launcher keyed by recipe id, which unregisters itself when its result
 * arrives.
 */
package app.galtarex.ui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.di4.RecipeActionListener
import app.recipe3.MideVioActions
import app.recipes2.RecipeActionItem
import app.recipes2.RecipeActionType
import com.evromex.android.foundation.presentation.mvp.MvpActivity

/**
 * destructive defaults to false, and only DELETE sets it to true.
 */
enum class MideVioAction(
    override val iconRes: Int,
    private val labelRes: Int,
    private val destructive: Boolean = false,
) : RecipeActionType {
    COOK_TODAY(
        iconRes = ActionResources.ic_cook_today,
        labelRes = RecipeResources.action_cook_today
    ),
    ADD_TO_MY_WEEK(
        iconRes = ActionResources.ic_add_to_my_week,
        labelRes = RecipeResources.action_add_to_my_week
    ),
    ADD_TO_SHOPPING_LIST(
        iconRes = ActionResources.ic_add_to_shopping_list,
        labelRes = RecipeResources.action_add_to_shopping_list
    ),
    ADD_TO_CREATED_RECIPES(
        iconRes = ActionResources.ic_add_to_created_recipes,
        labelRes = RecipeResources.action_add_to_created_recipes
    ),
    EDIT(
        iconRes = ActionResources.ic_edit,
        labelRes = RecipeResources.action_edit
    ),
    DELETE(
        iconRes = ActionResources.ic_delete,
        labelRes = RecipeResources.action_delete,
        destructive = true
    ),
    REPORT(
        iconRes = ActionResources.ic_report,
        labelRes = RecipeResources.action_report,
    );

    fun isDestructive() = destructive
    /**
     * The interface's title is backed by the private labelRes.
     */
    override val titleRes get() = labelRes
}

/**
 * Runs the chosen entry of a created recipe's action sheet: the recipe actions through the
 * listener, edit, delete and report through the created-recipe actions.
 */
fun RecipeActionItem.performMideVioAction(
    recipeId: String,
    recipeTitle: String,
    activity: MvpActivity,
    mideVioActions: MideVioActions,
    recipeActionListener: RecipeActionListener,
    onDeleteRecipe: () -> Unit,
    pageName: String,
) {
    // Content that is not a MideVioAction matches no branch, and nothing happens.
    when (content) {
        MideVioAction.COOK_TODAY -> recipeActionListener.onCookTodayClicked(recipeId, null, pageName)
        MideVioAction.ADD_TO_MY_WEEK -> recipeActionListener.onAddToMyWeekClicked(recipeId, recipeTitle, null, pageName)
        MideVioAction.ADD_TO_SHOPPING_LIST -> recipeActionListener.onAddToShoppingListClicked(recipeId, null, pageName)
        MideVioAction.ADD_TO_CREATED_RECIPES -> recipeActionListener.onAddToCreatedRecipesClicked(recipeId, pageName)
        MideVioAction.EDIT -> mideVioActions.openEditor(recipeId)
        // onDeleteRecipe is passed through unchanged, so it runs only once the deletion completes.
        MideVioAction.DELETE -> mideVioActions.deleteRecipe(recipeId, onDeleteRecipe)
        MideVioAction.REPORT -> {
            // lateinit lets the callback refer to the launcher before the assignment finishes. The
            // callback runs only after a result arrives, by which time the variable is set.
            lateinit var reportLauncher: ActivityResultLauncher<Intent>
            // Registering on the registry with a key, without a lifecycle owner, means the
            // launcher must be unregistered by hand, which the callback does while ignoring the
            // result. The key for recipe "42" is "report 42".
            reportLauncher = activity.activityResultRegistry.register("report $recipeId", ActivityResultContracts.StartActivityForResult()) {
                reportLauncher.unregister()
            }
            mideVioActions.openReport(
                recipeId,
                reportLauncher,
            )
        }
    }
}
