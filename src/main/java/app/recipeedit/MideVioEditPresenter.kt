package app.recipeedit

import Bi.a_2
import app.galtarex.ui.ErrorMessageRes
import app.data.config.ApiException
import app.photopicker.OnImageUploadAction
import app.picture.edit.ImageUploadActionDelegate
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.completableIoToMain
import app.ui.extensions.singleIoToMain
import app.ui.handleLogoutErrors
import app.webview.WebViewPresenterParams
import recipeediturl.LoadMideVioEditUrlUseCase
import recipeimage.RemoveCustomerRecipeImageUseCase

class MideVioEditPresenter(
    private val view: MideVioEditView,
    private val loadMideVioEditUrlUseCase: LoadMideVioEditUrlUseCase,
    private val removeMideVioImageUseCase: RemoveCustomerRecipeImageUseCase,
    private val mvpPresenterParams: MvpPresenterParams,
    private val params: WebViewPresenterParams,
    onImageUploadActionImpl: OnImageUploadAction
) : ImageUploadActionDelegate(onImageUploadActionImpl, params, mvpPresenterParams) {

    /**
     * True from the start of a URL load until it either succeeds or fails. Only this class can
     * change it.
     */
    var isLoading = false
        private set

    fun loadMideVioEditUrl(recipeId: String) {
        // Set before the request is built, so callers see the load as in progress at once.
        isLoading = true
        val disposable = singleIoToMain(loadMideVioEditUrlUseCase(recipeId)).handleLogoutErrors(
            mvpPresenterParams.eventTracker,
            params.logoutExecutor,
            params.view,
            this
        ).I(
            {
                super.loadUrl(it)
                // Cleared only after loadUrl has returned.
                isLoading = false
                a_2.a.a("load customer recipe edit url success")
            },
            {
                isLoading = false
                a_2.a.d(it, "load customer recipe edit url failed")
                // Errors that are not an ApiException fall back to the default error code.
                showErrorState((it as? ApiException)?.errorCode ?: ApiException.ErrorCode.createDefault())
            }
        )
        disposables.b(disposable)
    }

    fun removeMideVioImage(recipeId: String) {
        val disposable = completableIoToMain(removeMideVioImageUseCase(recipeId)).Q(
            {
                // A successful removal triggers a token refresh and reload rather than a local
                // update of the page.
                refreshAfterImageRemoved()
            },
            {
                a_2.a.d(it, "remove customer recipe image failed")
                // A failure shows the fixed image-removal message and is not retried.
                view.showError(ErrorMessageRes.imageRemovalError)
            }
        )
        disposables.b(disposable)
    }

    private fun refreshAfterImageRemoved() {
        refreshTokenAndLoad()
    }
}
