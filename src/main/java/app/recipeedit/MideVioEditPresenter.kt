/*
 * Presenter for a recipe edit screen. It loads the edit URL for a recipe and removes the recipe's
 * image, building on ImageUploadActionDelegate for loadUrl, refreshTokenAndLoad, showErrorState
 * and disposables. Both operations run their use case on the io thread and deliver results on
 * main, and each subscription goes into disposables. In the URL load, logout-related errors go
 * through handleLogoutErrors before the error callback.
 */
package app.recipeedit

import timber.log.Timber
import recipeedit.CustomerRecipeEditView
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
    private val view: CustomerRecipeEditView,
    private val loadMideVioEditUrlUseCase: LoadMideVioEditUrlUseCase,
    private val removeMideVioImageUseCase: RemoveCustomerRecipeImageUseCase,
    private val mvpPresenterParams: MvpPresenterParams,
    private val params: WebViewPresenterParams,
    onImageUploadActionImpl: OnImageUploadAction
) : ImageUploadActionDelegate(onImageUploadActionImpl, params, mvpPresenterParams) {

    /**
     * True from the start of loadMideVioEditUrl until it succeeds or fails. Code outside this
     * class can read it but only this class sets it.
     */
    var isLoading = false
        private set

    fun loadMideVioEditUrl(recipeId: String) {
        isLoading = true
        val disposable = loadMideVioEditUrlUseCase(recipeId).singleIoToMain().handleLogoutErrors(
            mvpPresenterParams.eventTracker,
            params.logoutExecutor,
            params.view,
            this
        ).subscribe(
            {
                // Calls the inherited loadUrl on the delegate with the URL that was received.
                super.loadUrl(it)
                isLoading = false
                Timber.d("load customer recipe edit url success")
            },
            {
                isLoading = false
                Timber.e(it, "load customer recipe edit url failed")
                // Errors that are not ApiException are shown with the unknown error code.
                showErrorState((it as? ApiException)?.errorCode ?: ApiException.ErrorCode.unknown())
            }
        )
        disposables.add(disposable)
    }

    fun removeMideVioImage(recipeId: String) {
        // This does not change isLoading. On success it reloads through refreshTokenAndLoad, and
        // on failure it shows the image-removal error message.
        val disposable = removeMideVioImageUseCase(recipeId).completableIoToMain().subscribe(
            {
                refreshAfterImageRemoved()
            },
            {
                Timber.e(it, "remove customer recipe image failed")
                view.showErrorMessage(ErrorMessageRes.imageRemovalError)
            }
        )
        disposables.add(disposable)
    }

    private fun refreshAfterImageRemoved() {
        refreshTokenAndLoad()
    }
}
