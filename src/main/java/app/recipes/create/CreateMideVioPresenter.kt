/*
 * Drives a screen where the user creates a recipe from typed text. showRecipeForm builds the form
 * model, shows it and stores it. generate sends the trimmed input to the creation use case while a
 * loading view is shown. On success it opens the created item by id and finishes the view; on
 * failure it logs the error and hands it to the shared import-error handling. onGenerateStarted
 * records one tracking event.
 */
package app.recipes.create

import app.galtarex.domain.CreateMideVioUseCase
import app.galtarex.ui.ActionResources
import app.galtarex.ui.MideVioCreationParams
import app.galtarex.ui.MideVioCreationViewModel
import app.galtarex.ui.MideVioPresenter
import app.galtarex.ui.ErrorMessageRes
import app.galtarex.ui.InputResources
import app.galtarex.ui.RecipeOperation
import app.logging.Logger
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.kotlin.subscribeBy

class CreateMideVioPresenter(
    view: CreateMideVioView,
    private val createMideVioUseCase: CreateMideVioUseCase,
    private val householdId: Int,
    private val recipeTypeId: Int,
    private val presenterParams: MvpPresenterParams,
    params: MideVioCreationParams
) : MideVioPresenter(params, presenterParams) {

    private val view: CreateMideVioView = view

    override fun generate(recipeInput: String, loadingView: LoadingView) {
        // Input is trimmed, so surrounding whitespace is never sent. Any failure first goes
        // through mapImportError, and the chain continues with the Single that mapImportError
        // returns.
        val createMideVio = createMideVioUseCase
            .execute(recipeInput.trim())
            .onErrorResumeNext { throwable -> mapImportError(throwable) }

        // Adding the subscription to disposables lets it be cleared with the presenter's other
        // subscriptions. The loading view follows the request, and doOnSubscribe also shows the
        // view's own loading state.
        disposables.add(createMideVio.singleIoToMain()
            .showLoadingWhileSingle(loadingView)
            .doOnSubscribe { view.showLoading() }
            .subscribeBy(
                onSuccess = {
                    openRecipeEdit(it.id)
                    view.finish()
                },
                onError = {
                    Logger.d(it, "create customer recipe failed")
                    handleImportError(it)
                }
            ))
    }

    override fun onGenerateStarted() {
        // Logs the event with operation_type set to create_recipes.
        presenterParams.eventTracker.logEventWithParams(
            "createdrecipes_add",
            "operation_type" to "create_recipes"
        )
    }

    fun showRecipeForm() {
        // householdId and recipeTypeId fill the headline and subheadline slots. The form starts
        // with its counter on and with no error state.
        val model = MideVioCreationViewModel(
            imageResource = ActionResources.recipeImage,
            headlineResId = householdId,
            subheadlineResId = recipeTypeId,
            inputLayoutHint = ErrorMessageRes.inputHint,
            buttonTextResource = ErrorMessageRes.buttonText,
            backgroundHeightResource = InputResources.imageAttachment,
            counterEnabled = true,
            errorState = false,
            operation = RecipeOperation.Limited
        )

        // The same model is shown and then passed to setRecipe, so the view and the presenter
        // start from one model.
        view.showViewModel(model)
        setRecipe(model)
    }


}
