/*
 * Fetches served items by taking the data link from the home source's reloadOnError result. It
 * builds a URL from that link with UrlBuilder, calls ServedApi, and converts the list through the
 * injected mapper.
 */
package served

import app.network.RequestSource
import com.evromex.android.foundation.data.home.served.EvromexServedLorneTroDto
import com.evromex.android.foundation.data.served.ServedItemMapper
import app.data.UrlBuilder
import network.home.ScsHomeSource

class ServedRepository(
    private val api: ServedApi,
    private val homeRepository: ScsHomeSource,
    private val mapper: ServedItemMapper,
) : RequestSource {

    /**
     * A links object of any other type makes the cast throw, ending the stream with an error.
     */
    override fun getRequest() = homeRepository
        .reloadOnError()
        .flatMap {
            api.fetchServedItems(
                homeUrl = UrlBuilder.buildUrl((it.links as EvromexServedLorneTroDto).data)
            )
        }
        .map { mapper.map(it) }
}
