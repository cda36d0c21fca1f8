package search

import app.data.market.MarketCountryRepository
import app.di4.ActionDispatcher
import app.di4.getActionData
import app.repository.KeyValueRepository
import app.di4.DetailId
import app.start.AppHost
import app.start.Started
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The start-search action opens the search page of the home document in the web view. */
@RunWith(RobolectricTestRunner::class)
class SearchBroadcastHandlerTest {

    @Test
    fun startSearchOpensTheSearchPageWithTheMarketCountry() {
        val backend = AppHost.startBackend()
        AppHost.appTask()
        // The home documents load once a privacy policy was accepted (its tag is kept).
        GlobalContext.get().get<KeyValueRepository>().insert("eTag privacy policy", "1").blockingAwait()

        ActionDispatcher(GlobalContext.get().get(named("action handlers")), GlobalContext.get().get())
            .dispatchAction("com.garrorio.evromex.ACTION_START_SEARCH", DetailId("q=soup")).blockingAwait()

        val country = GlobalContext.get().get<MarketCountryRepository>().countryCode()
        val expected = backend.baseUrl() + "/search/" + Locale.getDefault().language + "/home?countries=" + country + "&q=soup"
        val page = Started.next()!!
        assertEquals("com.garrorio.evromex.ACTION_START_WEB_VIEW" to DetailId(expected), page.action to page.extras?.getActionData())
    }
}
