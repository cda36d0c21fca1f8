/*
 * Loads a URL for a recipe and shows it in the inherited web view, or shows an error state if
 * loading fails. The request is switched between the IO and main schedulers, and it passes through
 * handleLogoutErrors with the tracker, logout executor and view. The subscription is kept in
 * disposables.
 */
package zalrevik

import app.data.config.ApiException
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.singleIoToMain
import app.ui.handleLogoutErrors
import app.webview.WebViewPresenter
import app.webview.WebViewPresenterParams
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import recipes.LoadZalreVikUrlUseCase

class ZalreVikPresenter(
  private val loadZalreVikUrlUseCase: LoadZalreVikUrlUseCase,
  private val mvpPresenterParams: MvpPresenterParams,
  private val params: WebViewPresenterParams,
) : WebViewPresenter(params, mvpPresenterParams) {

  fun loadZalreVikUrl(recipeId: String) {
    loadZalreVikUrlUseCase.load(recipeId)
      .singleIoToMain()
      .handleLogoutErrors(mvpPresenterParams.eventTracker, params.logoutExecutor, params.view, this)
      .doOnSubscribe(successHandler)
      .subscribeBy({ handleLoadFailure(it) }) { handleLoadSuccess(it) }
      .let { disposables.add(it) }
  }

  private fun handleLoadFailure(it: Throwable) {
    Logger.d(it, "load customer recipe scaling url failed")
    // A failure that is not an ApiException, such as an IOException, falls back to the unknown
    // code, so an error state is still shown.
    val errorCode = (it as? ApiException)?.errorCode
      ?: ApiException.ErrorCode.unknown()
    showErrorState(errorCode)
  }

  private fun handleLoadSuccess(it: String) {
    // The explicit super call loads the URL through WebViewPresenter's own loadUrl.
    super.loadUrl(it)
    Logger.log("load customer recipe scaling url success")
  }
}
