package search

import android.content.Context
import android.os.Parcelable
import app.data.market.MarketCountryRepository
import app.di4.ActionDispatcher
import app.repository.KeyValueRepository
import app.di4.DetailId
import app.start.AppHost
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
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

    // The handler as the program binds it (searchModule, in the dispatcher's action handlers).
    private fun dispatcher(): ActionDispatcher {
        val koin = GlobalContext.get()
        return ActionDispatcher(listOf(koin.get<SearchBroadcastHandler>(), webView), koin.get())
    }

    @Test
    fun startSearchOpensTheSearchPageWithTheMarketCountry() {
        val backend = AppHost.startBackend()
        // The home documents load once a privacy policy was accepted (its tag is kept).
        GlobalContext.get().get<KeyValueRepository>().insert("eTag privacy policy", "1").blockingAwait()

        dispatcher().dispatchAction("com.garrorio.evromex.ACTION_START_SEARCH", DetailId("q=soup")).blockingAwait()

        val country = GlobalContext.get().get<MarketCountryRepository>().countryCode()
        val expected = backend.baseUrl() + "/search/" + Locale.getDefault().language + "/home?countries=" + country + "&q=soup"
        assertEquals(listOf("com.garrorio.evromex.ACTION_START_WEB_VIEW" to DetailId(expected)), opened)
    }
}
