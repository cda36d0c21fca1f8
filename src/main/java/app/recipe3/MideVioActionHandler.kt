package app.recipe3

import app.di4.RecipeActionListener
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import io.reactivex.rxjava3.core.Completable

/**
 * Shows the action sheet of a created recipe and hands the chosen action to the recipe or the
 * created-recipe actions; completes once the sheet is shown.
 */
interface MideVioActionHandler {
    fun showActionSheet(
        activity: MvpActivity,
        onRecipeAction: RecipeActionListener,
        onMideVioAction: MideVioActions,
        recipeId: String,
        recipeTitle: String,
        trackCancel: () -> Unit,
        onRecipeDeleted: () -> Unit,
        pageName: String,
    ): Completable
}
