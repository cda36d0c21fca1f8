/*
 * Loads collection content for the current market code and app locale; the locale is read inside
 * the callback, so it is fetched each time a market code is handled.
 */
package app.account3

import app.locale.LocaleRepository
import app.market.MarketCodeRepository

class LocalizedMarketLoader(
    private val repository: CollectionRepository,
    private val localeRepository: LocaleRepository,
    private val marketCodeRepository: MarketCodeRepository,
) {

    fun loadContent() =
        marketCodeRepository.getMarketCode().r { marketCode ->
            repository.getContent(
                marketCode = marketCode,
                appLocale = localeRepository.getAppLocale()
            )
        }
}
