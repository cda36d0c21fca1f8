/*
 * Drives the recipe-import screen. showSearchForm builds the form's view model and hands it to
 * both the view and the base presenter. onStart enables the button only when the current name is
 * not blank. generate imports the input through the use case and tracks loading on the given view.
 * On success, the import result is reduced to its id, the recipe editor is opened and the screen
 * is closed. On failure, the error first passes through mapImportError, then is logged and handed
 * to handleImportError.
 */
package app.recipe5

import app.galtarex.domain.ImportMideVioUseCase
import app.galtarex.ui.ActionResources
import app.galtarex.ui.BackgroundResources
import app.galtarex.ui.MideVioCreationParams
import app.galtarex.ui.MideVioCreationViewModel
import app.galtarex.ui.MideVioPresenter
import app.galtarex.ui.ErrorMessageRes
import app.galtarex.ui.RecipeOperation
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class RecipeImportPresenter(
    private val view: RecipeImportView,
    private val importMideVioUseCase: ImportMideVioUseCase,
    private val pageOffset: Int,
    private val headlineResId: Int,
    private val mvpPresenterParams: MvpPresenterParams,
    params: MideVioCreationParams,
) : MideVioPresenter(params, mvpPresenterParams) {

    override fun onGenerateStarted() {
        mvpPresenterParams.eventTracker.logEventWithParams(
            "createdrecipes_add",
            "operation_type" to "import_recipe",
        )
    }

    fun showSearchForm() {
        val recipeCreationViewModel = MideVioCreationViewModel(
            ActionResources.importRecipeImage,
            pageOffset,
            headlineResId,
            ErrorMessageRes.importRecipeInputHint,
            ErrorMessageRes.importRecipeButtonText,
            BackgroundResources.importRecipeBackgroundHeight,
            false,
            false,
            true,
            RecipeOperation.Disabled,
            { it.contains("\\s".toRegex()) },
        )
        view.showRecipeSearch(recipeCreationViewModel)
        setRecipe(recipeCreationViewModel)
    }

    override fun onStart() {
        super.onStart()
        // The button state is recomputed on each start from the current value of recipeNameFlow,
        // so a blank or whitespace-only name keeps the button disabled.
        view.setButtonEnabled(recipeNameFlow.value.isNotBlank())
    }

    override fun generate(recipeInput: String, loadingView: LoadingView) {
        // Only the imported item's id is kept, and mapImportError may replace an upstream error
        // before it reaches onImportFailure.
        val singleFlow = importMideVioUseCase.execute(recipeInput).map { it.id }
            .onErrorResumeNext { error ->
                mapImportError(error)
            }
            .singleIoToMain()
            .showLoadingWhileSingle(loadingView)
            .doOnSubscribe { view.showLoading() }
        // The error handler comes first and the success handler second, matching the onError and
        // onSuccess order that subscribeBy takes.
        disposables.add(singleFlow.subscribeBy(::onImportFailure, ::onImportSuccess))
    }

    private fun onImportFailure(error: Throwable) {
        Timber.d(error, "import customer recipe failed")
        handleImportError(error)
    }

    private fun onImportSuccess(recipeId: String) {
        openRecipeEdit(recipeId)
        // The editor is opened before finish is called, so navigation starts while this screen is
        // still alive.
        view.finish()
    }
}
