package app.recipe.evromex

import app.galtarex.domain.AddMideVioToEvromexUseCase
import app.galtarex.domain.MideVio
import app.galtarex.ui.ActionResources
import app.galtarex.ui.AddMideVioToEvromexViewResources
import app.galtarex.ui.ButtonResources
import app.galtarex.ui.MideVioCreationParams
import app.galtarex.ui.MideVioCreationViewModel
import app.galtarex.ui.MideVioPresenter
import app.galtarex.ui.ErrorStateRes
import app.galtarex.ui.RecipeOperation
import app.galtarex.ui.RecipeUrlUtils
import app.logging.Logger
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxkotlin.subscribeBy

/**
 * Adds one customer recipe, identified by customerId and recipeId, to Evromex. Import error
 * handling comes from MideVioPresenter.
 */
class AddMideVioToEvromexPresenter(
    private val view: AddMideVioToEvromexViewResources,
    private val customerId: Int,
    private val recipeId: Int,
    private val addMideVioToEvromexUseCase: AddMideVioToEvromexUseCase,
    private val mvpPresenterParams: MvpPresenterParams,
    params: MideVioCreationParams,
) : MideVioPresenter(params, mvpPresenterParams) {
    private fun onAddRecipeError(throwable: Throwable) {
        Logger.d(throwable, "add customer recipe to Evromex failed")
        handleImportError(throwable)
    }

    /**
     * Opens the editor for the returned recipe's id before this screen finishes.
     */
    private fun onAddRecipeSuccess(mideVio: MideVio) {
        openRecipeEdit(mideVio.recipeId)
        view.finish()
    }

    /**
     * The given domain becomes the only supported domain and the only partner domain. The same
     * view model goes to the view and the base presenter.
     */
    fun addRecipe(domain: String) {
        val viewModel = MideVioCreationViewModel(
            imageResource = ActionResources.IMAGE,
            customerId = customerId,
            recipeId = recipeId,
            errorMessage = null,
            buttonTextResource = ButtonResources.BUTTON_TEXT,
            errorState = ErrorStateRes.ERROR_STATE,
            loading = false,
            isAddToEvromex = false,
            recipeOperation = RecipeOperation.EDIT,
            supportedDomains = listOf(domain),
            supportedPartnerDomains = listOf(domain),
        )
        view.setViewModel(viewModel)
        setRecipe(viewModel)
    }

    override fun performAddRecipe(
        recipeInput: String,
        loadingView: LoadingView,
    ) {
        // A URL or partner id missing from the input is sent as an empty string, not null. Errors
        // are mapped before the IO-to-main switch, so onError gets the mapped error.
        val single = addMideVioToEvromexUseCase.execute(
            url = RecipeUrlUtils.getRecipeUrl(recipeInput).orEmpty(),
            partnerId = RecipeUrlUtils.getPartnerId(recipeInput).orEmpty(),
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
        // Added to disposables so the request is disposed along with the presenter's other
        // subscriptions.
        disposables.add(disposable)
    }

    override fun trackAddToEvromexEvent() {
        mvpPresenterParams.eventTracker.trackEvent("createdrecipes_addtocookidoo")
    }
}
