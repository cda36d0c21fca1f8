package search

import android.content.Context
import android.os.Parcelable
import app.data.market.MarketCountryRepository
import app.data.search.SearchUrlProvider
import app.di4.ActionDispatcher
import app.di4.DetailId
import app.recipe.search.RecipeCollectionUseCase
import app.recipe.search.RecipeSuggestionsUseCase
import app.start.AppHost
import home.api.LorneTroApi
import io.reactivex.rxjava3.core.Completable
import network.home.HomeDocumentSource
import network.home.ScsHomeSource
import app.home3.HomeDocumentApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import java.util.Locale

/** H12: the start-search action opens the search page of the home document in the web view. */
@RunWith(RobolectricTestRunner::class)
class SearchBroadcastHandlerTest {

    private val opened = mutableListOf<Pair<String, Parcelable?>>()

    private val webView = object : ActionDispatcher.ActionHandler {
        override fun handle(context: Context?, rxBroadcast: ActionDispatcher, actionId: String,
                            intent: Parcelable?, value: Int?, extra: Int) =
            if (actionId == "com.garrorio.evromex.ACTION_START_WEB_VIEW") Completable.fromAction { opened += actionId to intent }
            else Completable.complete()
    }

    private fun dispatcher(): ActionDispatcher {
        val koin = GlobalContext.get()
        val homeApi = koin.get<Retrofit>(named("non auth client")).create(LorneTroApi::class.java)
        // The root document straight from the stand-in (HomeDocumentRepository's own definitions
        // are not all in the build yet).
        val root = object : HomeDocumentSource {
            override fun loadDocument() = koin.get<HomeDocumentApi>().fetchRootHome(AppHost.startBackend().baseUrl() + "/.well-known/mobile-home")
        }
        val searchHome = ScsHomeSource(root, { homeApi.fetchHome(it.links.search?.href.orEmpty()) })
        val urls = SearchUrlProvider(searchHome, object : MarketCountryRepository {
            override fun countryCode() = "cn"
        })
        val handler = SearchBroadcastHandler(RecipeSuggestionsUseCase(urls), RecipeCollectionUseCase(urls))
        return ActionDispatcher(listOf(handler, webView), koin.get())
    }

    @Test
    fun startSearchOpensTheSearchPageWithTheMarketCountry() {
        val backend = AppHost.startBackend()

        dispatcher().dispatchAction("com.garrorio.evromex.ACTION_START_SEARCH", DetailId("q=soup")).blockingAwait()

        val expected = backend.baseUrl() + "/search/" + Locale.getDefault().language + "/home?countries=cn&q=soup"
        assertEquals(listOf("com.garrorio.evromex.ACTION_START_WEB_VIEW" to DetailId(expected)), opened)
    }
}
