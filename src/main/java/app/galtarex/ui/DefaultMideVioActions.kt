/*
 * Implements the created-recipe actions for one activity: opening the recipe editor, opening the
 * report screen, and deleting a recipe. The editor is opened through the activity presenter's
 * performAction. The report intent is built here but launched through a launcher that the caller
 * supplies. Deletion subscribes to the use case's Completable and reports the outcome through the
 * view, calling the caller's callback only when the deletion succeeds.
 */
package app.galtarex.ui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import app.galtarex.domain.DeleteMideVioUseCase
import app.di4.DetailId
import app.presentation.base.MvpView
import app.recipe3.MideVioActions
import app.ui.extensions.completableIoToMain
import app.ui.extensions.createActionIntent
import com.evromex.android.foundation.presentation.mvp.MvpActivity

/**
 * The activity supplies both the presenter, for actions and disposables, and the Context for the
 * report intent, while view is used only for the two delete result messages.
 */
open class DefaultMideVioActions(
    private val deleteMideVioUseCase: DeleteMideVioUseCase,
    private val activity: MvpActivity,
    private val view: MvpView,
) : MideVioActions {

    /**
     * Uses the same action string and DetailId wrapping as MideVioPresenter.openRecipeEdit.
     */
    override fun openEditor(recipeId: String) {
        activity.presenter.run {
            performAction(
                actionId = "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT",
                detailId = DetailId(recipeId),
            )
        }
    }

    override fun openReport(
        recipeId: String,
        reportRecipeLauncher: ActivityResultLauncher<Intent>,
    ) {
        // The caller owns the launcher and its registration, so this method only builds the intent
        // and launches it.
        reportRecipeLauncher.launch(
            createActionIntent(
                context = activity,
                actionId = "com.garrorio.evromex.ACTION_START_CREATED_RECIPE_REPORT",
                actionData = DetailId(id = recipeId),
            )
        )
    }

    override fun deleteRecipe(recipeId: String, onDeleted: () -> Unit) {
        // Positionally, the first lambda is the error handler and the trailing lambda runs on
        // completion. The disposable is added to the activity presenter's disposables.
        deleteMideVioUseCase.execute(recipeId).completableIoToMain().subscribeBy(
            { showDeleteError(it) },
        ) { showDeleted(onDeleted) }
            .let { activity.presenter.getDisposables().add(it) }
    }

    /**
     * onDeleted runs after the success message and only on completion, never after an error.
     */
    private fun showDeleted(onDeleted: () -> Unit) {
        view.showSuccessMessage(RecipeResources.delete_recipe_success)
        onDeleted()
    }

    /**
     * The failure is logged at debug level after the error message is shown.
     */
    private fun showDeleteError(it: Throwable) {
        view.showErrorMessage(RecipeResources.delete_recipe_error)
        Timber.d(it, "delete customer recipe failed")
    }
}
