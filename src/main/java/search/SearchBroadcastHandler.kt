package search

import Fg.A_2
import Fg.b_2
import Fg.f_2
import Fg.w_2
import Ig.j_2
import android.content.Context
import android.os.Parcelable
import app.di4.ActionDispatcher
import app.actions.getActionDataString
import app.actions.toActionData
import app.extensions.withQueryParams
import app.recipe.search.RecipeCollectionUseCase
import app.recipe.search.RecipeSuggestionsUseCase

class SearchBroadcastHandler(
        private val loadSearchUrlUseCase: RecipeSuggestionsUseCase,
        private val loadInitialMarketUseCase: RecipeCollectionUseCase) : ActionDispatcher.ActionHandler {

    /**
     * Only the start-search action is handled. Any other action id falls through to b_2.m().
     */
    override fun handle(context: Context?, rxBroadcast: ActionDispatcher, actionId: String, extra: Parcelable?, userType: Int?, requestCode: Int): b_2 {
        return when (actionId) {
            "com.garrorio.evromex.ACTION_START_SEARCH" -> loadSearchUrlUseCase.loadSuggestions()
                    .r(InitialMarketResolver(extra, this))
                    .s(WebViewBroadcastMapper(rxBroadcast, extra))
            else -> b_2.m()
        }
    }

    /** Adds the initial market as country filter when the action carries extra data. */
    private class InitialMarketResolver(val parcelable: Parcelable?, val handler: SearchBroadcastHandler) :
            j_2<String, A_2<String>> {

        override fun apply(t: String): A_2<String> {
            // A country filter is added only when the extra carries a non-empty action data
            // string. A null extra or an empty string leaves the URL unchanged.
            return if (parcelable?.getActionDataString()?.isNotEmpty() == true) {
                handler.loadInitialMarketUseCase.loadAll().z(MarketUrlAppender(t))
            } else {
                w_2.y(t)
            }
        }

        private class MarketUrlAppender(val searchUrl: String) : j_2<String, String> {
            override fun apply(t: String): String {
                // With t "de", this gives "countries=de", which is appended to the search URL as a
                // query parameter.
                val countries = String.format("countries=%1s", t)
                return searchUrl.withQueryParams(countries)
            }
        }
    }

    private class WebViewBroadcastMapper(private val rxBroadcast: ActionDispatcher, val parcelable: Parcelable?) :
            j_2<String, f_2> {

        override fun apply(t: String): f_2 {
            val extraData = parcelable?.getActionDataString()
            // Extra data is appended to the URL whatever it contains. A null extra or missing data
            // becomes an empty string.
            val url = t.withQueryParams(extraData ?: "")
            return rxBroadcast.dispatchAction("com.garrorio.evromex.ACTION_START_WEB_VIEW", url.toActionData())
        }
    }
}
