/*
 * Fetches the report URL for a created recipe and opens it in the inherited web view. On failure
 * it logs the error and shows the web view's error state with an error code.
 */
package app.recipe.report

import app.data.config.ApiException
import app.logging.Logger
import app.presentation.base.MvpPresenterParams
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.recipe.usecase.LoadCreatedRecipeReportUrlUseCase
import app.ui.extensions.singleIoToMain
import app.webview.WebViewPresenter
import app.webview.WebViewPresenterParams

class CreatedRecipeReportPresenter(
    private val loadCreatedRecipeReportUrlUseCase: LoadCreatedRecipeReportUrlUseCase,
    params: WebViewPresenterParams,
    mvpPresenterParams: MvpPresenterParams
) : WebViewPresenter(params, mvpPresenterParams) {

    fun loadReportUrl(recipeId: String) {
        // subscribeBy takes the error handler first and the success handler second; the
        // subscription is kept in the presenter's disposables.
        disposables.add(
            loadCreatedRecipeReportUrlUseCase.execute(recipeId)
                .singleIoToMain()
                .subscribeBy(::onLoadReportUrlError, ::onLoadReportUrlSuccess)
        )
    }

    private fun onLoadReportUrlError(error: Throwable) {
        Logger.AppLoggerInstance.error(
            error, "load created recipe report url failed"
        )
        // Fall back to the generic error code when the failure carries none
        val code = (error as? ApiException)?.errorCode ?: ApiException.ErrorCode.unknown()
        // Any error that is not an ApiException, or that has no code, ends up with the generic
        // unknown code.
        showErrorState(code)
    }

    private fun onLoadReportUrlSuccess(url: String) {
        // The URL is loaded through the parent presenter before the success is logged.
        super.loadUrl(url)
        Logger.log(
            "load created recipe report url success"
        )
    }
}
