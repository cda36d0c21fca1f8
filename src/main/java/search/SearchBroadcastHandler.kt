/*
 * Handles dispatcher actions for search. For the start-search action a search URL flows through
 * three steps: the suggestions use case loads it, InitialMarketResolver may add a countries filter
 * from the collection use case, and WebViewBroadcastMapper appends the action's own data before
 * dispatching a web-view action with the final URL. Both nested functions read the same extra
 * Parcelable. The resolver holds the handler so it can reach that handler's private use case.
 */
package search

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import android.content.Context
import android.os.Parcelable
import app.di4.ActionDispatcher
import app.di4.getActionDataString
import app.di4.toActionData
import app.extensions.withQueryParams
import app.recipe.search.RecipeCollectionUseCase
import app.recipe.search.RecipeSuggestionsUseCase

class SearchBroadcastHandler(
        private val loadSearchUrlUseCase: RecipeSuggestionsUseCase,
        private val loadInitialMarketUseCase: RecipeCollectionUseCase) : ActionDispatcher.ActionHandler {

    /**
     * Only the start-search action is handled. Any other action id completes at once.
     */
    override fun handle(context: Context?, rxBroadcast: ActionDispatcher, actionId: String, extra: Parcelable?, userType: Int?, requestCode: Int): Completable {
        // The returned Completable ends when the dispatched web-view action's Completable ends,
        // and an error from either use case ends it with that error.
        return when (actionId) {
            "com.garrorio.evromex.ACTION_START_SEARCH" -> loadSearchUrlUseCase.loadSuggestions()
                    .flatMap(InitialMarketResolver(extra, this))
                    .flatMapCompletable(WebViewBroadcastMapper(rxBroadcast, extra))
            else -> Completable.complete()
        }
    }

    /** Adds the initial market as country filter when the action carries extra data. */
    private class InitialMarketResolver(val parcelable: Parcelable?, val handler: SearchBroadcastHandler) :
            Function<String, SingleSource<String>> {

        override fun apply(t: String): SingleSource<String> {
            // A null extra, missing action data and an empty string all fail this check, so the
            // loaded URL passes on unchanged.
            return if (parcelable?.getActionDataString()?.isNotEmpty() == true) {
                // The market value emitted by loadAll, not the search URL, becomes the input of
                // MarketUrlAppender.
                handler.loadInitialMarketUseCase.loadAll().map(MarketUrlAppender(t))
            } else {
                Single.just(t)
            }
        }

        /**
         * Keeps the search URL because apply only receives the market value.
         */
        private class MarketUrlAppender(val searchUrl: String) : Function<String, String> {
            override fun apply(t: String): String {
                // With a market value of "DE" this gives "countries=DE".
                val countries = String.format("countries=%1s", t)
                return searchUrl.withQueryParams(countries)
            }
        }
    }

    private class WebViewBroadcastMapper(private val rxBroadcast: ActionDispatcher, val parcelable: Parcelable?) :
            Function<String, CompletableSource> {

        override fun apply(t: String): CompletableSource {
            // Runs after any market filter was added, so the action data is appended to the URL
            // produced by the previous step.
            val extraData = parcelable?.getActionDataString()
            val url = t.withQueryParams(extraData ?: "")
            // The URL is wrapped by toActionData and sent as the extra of the web-view action.
            return rxBroadcast.dispatchAction("com.garrorio.evromex.ACTION_START_WEB_VIEW", url.toActionData())
        }
    }
}
