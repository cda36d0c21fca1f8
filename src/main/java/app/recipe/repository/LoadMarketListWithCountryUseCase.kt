/*
 * Waits for both the market list and the current country code, then pairs them into one result; if
 * either source fails, the combined Single fails too.
 */
package app.recipe.repository

import app.locale.LoadLocaleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

class LoadMarketListWithCountryUseCase(
    private val loadMarketListUseCase: GetLocalizationConfigUseCase,
    private val loadCountryUseCase: LoadLocaleUseCase,
) {
    fun execute(): Single<MarketListAndCountryCode> =
        loadMarketListUseCase.execute().zipWith(
            loadCountryUseCase.loadLocale(),
            MarketAndCountryZipper,
        )

    /**
     * Stateless singleton used as the zip function; apply just forwards to combine, which builds
     * the pair.
     */
    private object MarketAndCountryZipper :
        BiFunction<List<Market>, String, MarketListAndCountryCode> {
        fun combine(
            marketList: List<Market>,
            countryCode: String,
        ): MarketListAndCountryCode = MarketListAndCountryCode(marketList, countryCode)

        override fun apply(
            marketList: List<Market>,
            countryCode: String,
        ): MarketListAndCountryCode = combine(marketList, countryCode)
    }
}
