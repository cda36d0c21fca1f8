/*
 * Presenter that looks up the sharing URL for a created recipe and passes it to the inherited
 * loadUrl. The lookup subscribes on the IO scheduler and delivers its result on the main thread.
 * The subscription joins the inherited disposables container. A failure is logged and shown as an
 * error state; a success loads the emitted value and then logs.
 */
package app.recipe.sharing

import timber.log.Timber
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.data.config.ApiException
import app.data.config.ApiException.ErrorCode
import app.photopicker.OnImageUploadAction
import app.picture.edit.ImageUploadActionDelegate
import app.presentation.base.MvpPresenterParams
import app.recipes3.RecipeLookup
import app.ui.extensions.singleIoToMain
import app.webview.WebViewPresenterParams

class CreatedRecipeSharingUrlPresenter(
    private val loadCreatedRecipeSharingUrlUseCase: RecipeLookup,
    params: WebViewPresenterParams,
    mvpPresenterParams: MvpPresenterParams,
    onImageUploadActionImpl: OnImageUploadAction
) : ImageUploadActionDelegate(
    onImageUploadActionImpl,
    params,
    mvpPresenterParams
) {

    /**
     * An error that is not an ApiException, for example a plain I/O failure, is shown with
     * ErrorCode.unknown() as its code.
     */
    fun loadCreatedRecipeSharingUrl(recipeId: String) {
        // Registering the subscription in disposables means that disposing that container also
        // cancels a lookup that is still running.
        disposables.add(
            loadCreatedRecipeSharingUrlUseCase.loadRecipe(recipeId)
                .singleIoToMain()
                .subscribeBy(
                    onError = {
                        Timber.e(
                            it,
                            "load created recipe sharing url failed"
                        )
                        showErrorState(
                            (it as? ApiException)?.errorCode
                                ?: ErrorCode.unknown()
                        )
                    },
                    onSuccess = {
                        super.loadUrl(it)
                        Timber.d("load created recipe sharing url success")
                    }
                ))
    }
}
