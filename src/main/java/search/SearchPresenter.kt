/*
 * Search screen presenter whose behavior all comes from WebViewPresenter, holding a suggestions
 * use case and built per lookup by the search module's factory.
 */
package search

import app.presentation.base.MvpPresenterParams
import app.recipe.search.RecipeSuggestionsUseCase
import app.webview.WebViewPresenter
import app.webview.WebViewPresenterParams

class SearchPresenter(
        private val loadSearchUrlUseCase: RecipeSuggestionsUseCase,
        params: WebViewPresenterParams,
        mvpPresenterParams: MvpPresenterParams
) : WebViewPresenter(params, mvpPresenterParams)
