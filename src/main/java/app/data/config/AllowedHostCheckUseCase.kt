/*
 * Decides whether a URL may be opened by checking it against hosts gathered from three sources.
 * isAllowedUrl zips the allow list, the market URL list and the current base URL into one Single.
 * AllowedHostsCombiner merges them into a single host list, and HttpsHostMatcher then tests the
 * URL against that list.
 */
package app.data.config

import app.home.action.HomeEnvironmentSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import java.net.URI

class AllowedHostCheckUseCase internal constructor(
    private val repository: FeatureToggleRepository,
    private val loadMarketUrlListUseCase: LoadMarketUrlListUseCase,
    private val loadBaseUrlUseCase: HomeEnvironmentSource
) {
    fun isAllowedUrl(url: String?): Single<Boolean> =
        Single.zip(
            repository.allowList(),
            loadMarketUrlListUseCase.execute(),
            loadBaseUrlUseCase.observeEnvironment(),
            AllowedHostsCombiner()
        ).map(HttpsHostMatcher(url))

    private class AllowedHostsCombiner : Function3<List<String>, List<String>, String, List<String>> {
        override fun apply(allowList: List<String>, marketUrlList: List<String>, baseUrl: String): List<String> {
            // Only the host of the base URL is kept, so a base URL with a path contributes just
            // its host name.
            val baseUrlHost = URI.create(baseUrl).host
            val allowedHosts = (allowList + marketUrlList + listOf(baseUrlHost)).distinct()
            // Duplicates are dropped before empty entries are removed, so the matcher sees each
            // non-empty host once.
            return allowedHosts.filter(String::isNotEmpty)
        }
    }

    private class HttpsHostMatcher(
        private val url: String?
    ) : Function<List<String?>, Boolean> {
        override fun apply(allowedHosts: List<String?>): Boolean {
            return if (url.isNullOrEmpty()) false else {
                // A malformed URL makes URI.create throw IllegalArgumentException, which yields
                // false instead of an error in the stream. The scheme must equal "https" exactly,
                // so "HTTPS" fails. The host must equal a list entry exactly; subdomains of a
                // listed host do not match.
                val httpUri = try { URI.create(url) } catch (e: IllegalArgumentException) { return false }
                "https" == httpUri.scheme && allowedHosts.contains(httpUri.host)
            }
        }
    }
}
