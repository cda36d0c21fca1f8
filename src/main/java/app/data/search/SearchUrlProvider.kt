/*
 * Supplies the search-home URL, mapped from the home document through SearchHomeUrlMapper, and the
 * market country code. getMarketCountry reads the code eagerly when it is called, not on
 * subscription.
 */
package app.data.search

import app.data.market.MarketCountryRepository
import app.recipe.search.RecipeRepository
import io.reactivex.rxjava3.core.Single
import network.home.ScsHomeSource

internal class SearchUrlProvider(
    private val homeRepository: ScsHomeSource,
    private val marketCountryRepository: MarketCountryRepository
) : RecipeRepository {

    override fun getSearchHomeUrl(): Single<String> = homeRepository
        .reloadOnError().map(SearchHomeUrlMapper)

    override fun getMarketCountry(): Single<String> = Single.just(marketCountryRepository.countryCode())
}
