/*
 * Shows a created recipe's action sheet once the customer's privileges load. Every MideVioAction
 * becomes an action item, the list is filtered by privileges mapped through
 * RecipePrivilegesMapper, and the activity's default action sheet is shown. A click routes the
 * chosen item through performMideVioAction with this recipe's id, title, listeners and page name,
 * and closing the sheet calls trackCancel. The returned Completable drops the mapped value and
 * carries any error from loading the privileges.
 */
package app.galtarex.ui

import app.galtarex.domain.LoadMideVioPrivilegesUseCase
import app.galtarex.ui2.filterActions
import io.reactivex.rxjava3.core.Completable
import app.di4.RecipeActionListener
import app.recipe3.MideVioActionHandler
import app.recipe3.MideVioActions
import app.recipes2.RecipeActionItem
import com.evromex.android.foundation.presentation.mvp.MvpActivity

class RecipeActionsProvider(
    private val loadMideVioPrivilegesUseCase: LoadMideVioPrivilegesUseCase,
    private val mapper: RecipePrivilegesMapper,
) : MideVioActionHandler {

    /**
     * The sheet is shown inside the map step, so it appears only when the privileges emit.
     */
    override fun showActionSheet(
        activity: MvpActivity,
        onRecipeAction: RecipeActionListener,
        onMideVioAction: MideVioActions,
        recipeId: String,
        recipeTitle: String,
        trackCancel: () -> Unit,
        onRecipeDeleted: () -> Unit,
        pageName: String,
    ): Completable = loadMideVioPrivilegesUseCase.execute(false)
        .map { privileges ->
            activity.presenter.run {
                // Every MideVioAction entry is offered in enum order, and
                // RecipeActionFilter then narrows the list using the mapped privileges.
                val actions = MideVioAction.values().map { RecipeActionItem(it) }
                // The click handler uses only the action item, and it ignores the first and third
                // arguments.
                activity.showDefaultActionSheet(
                    actionItemList = actions.filterActions(
                        privileges = mapper.toViewModel(privileges),
                    ),
                    onActionItemClick = { _, actionType, _ ->
                        actionType.performMideVioAction(
                            recipeId = recipeId,
                            recipeTitle = recipeTitle,
                            activity = activity,
                            mideVioActions = onMideVioAction,
                            recipeActionListener = onRecipeAction,
                            onDeleteRecipe = onRecipeDeleted,
                            pageName = pageName,
                        )
                    },
                    onClose = { trackCancel() },
                )
            }
        }.ignoreElement()
}
