/*
 * Builds a creation view model from a domain string, shows it and passes it to the inherited
 * setRecipe. When generate runs, it takes a URL and a partner id from the input and calls the use
 * case, with errors replaced by the inherited mapImportError. The call switches threads and shows
 * loading through the app's extensions. Success opens editing for the new item and finishes the
 * view, and failure is logged and handled by the parent.
 */
package app.recipe.evromex

import app.galtarex.domain.AddMideVioToEvromexUseCase
import app.galtarex.domain.MideVio
import app.galtarex.ui.ActionResources
import app.galtarex.ui.ButtonResources
import app.galtarex.ui.MideVioCreationParams
import app.galtarex.ui.MideVioCreationViewModel
import app.galtarex.ui.MideVioPresenter
import app.galtarex.ui.ErrorStateRes
import app.galtarex.ui.RecipeOperation
import app.galtarex.ui.getPartnerId
import app.galtarex.ui.getRecipeUrl
import app.logging.Logger
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Adds one customer recipe, identified by customerId and recipeId, to Evromex. Import error
 * handling comes from MideVioPresenter.
 */
class AddMideVioToEvromexPresenter(
    private val view: AddMideVioToEvromexView,
    private val customerId: Int,
    private val recipeId: Int,
    private val addMideVioToEvromexUseCase: AddMideVioToEvromexUseCase,
    private val mvpPresenterParams: MvpPresenterParams,
    params: MideVioCreationParams,
) : MideVioPresenter(params, mvpPresenterParams) {
    /**
     * Logs first, then hands the already mapped throwable to the inherited import-error handling.
     */
    private fun onAddRecipeError(throwable: Throwable) {
        Logger.d(throwable, "add customer recipe to Evromex failed")
        handleImportError(throwable)
    }

    /**
     * The edit navigation is issued with the new item's id before the current screen is closed.
     */
    private fun onAddRecipeSuccess(mideVio: MideVio) {
        openRecipeEdit(mideVio.id)
        view.finish()
    }

    /**
     * The same domain string is the format argument of both headline and subheadline. The view
     * model is shown and then also handed to the inherited setRecipe.
     */
    fun addRecipe(domain: String) {
        val viewModel = MideVioCreationViewModel(
            imageResource = ActionResources.IMAGE,
            headlineResId = customerId,
            subheadlineResId = recipeId,
            inputLayoutHint = null,
            buttonTextResource = ButtonResources.BUTTON_TEXT,
            backgroundHeightResource = ErrorStateRes.ERROR_STATE,
            counterEnabled = false,
            errorState = false,
            operation = RecipeOperation.Hidden,
            headlineFormatArgs = listOf(domain),
            subheadlineFormatArgs = listOf(domain),
        )
        view.showViewModel(viewModel)
        setRecipe(viewModel)
    }

    override fun generate(
        recipeInput: String,
        loadingView: LoadingView,
    ) {
        // If getRecipeUrl or getPartnerId yields null, orEmpty passes an empty string to the use
        // case rather than failing here. Use case errors are replaced by the single that
        // mapImportError returns, so onError receives the mapped error.
        val single = addMideVioToEvromexUseCase.execute(
            url = recipeInput.getRecipeUrl().orEmpty(),
            partnerId = recipeInput.getPartnerId().orEmpty(),
        ).onErrorResumeNext { throwable -> mapImportError(throwable) }

        val disposable = single
            .singleIoToMain()
            .showLoadingWhileSingle(loadingView)
            .subscribeBy(
                onError = { throwable ->
                    onAddRecipeError(throwable)
                },
                onSuccess = { mideVio ->
                    onAddRecipeSuccess(mideVio)
                },
            )
        // Kept in the inherited disposables container along with the presenter's other
        // subscriptions.
        disposables.add(disposable)
    }

    /**
     * Sends one fixed event name through the tracker in mvpPresenterParams, with no extra values.
     */
    override fun onGenerateStarted() {
        mvpPresenterParams.eventTracker.logEventWithParams("createdrecipes_addtocookidoo")
    }
}
